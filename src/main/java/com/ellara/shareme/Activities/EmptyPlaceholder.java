/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ellara.shareme.Activities;

class EmptyPlaceholder {
}
