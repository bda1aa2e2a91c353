/*
 * Empty package-private class with no members or behavior.
 */
package com.ellara.shareme.fragments;

class Placeholder {

}
