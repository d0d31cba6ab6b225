/*
 * Declares an empty class with no fields or methods.
 */
package com.ixnerix.view.activity;

public class WelcomeFuNengActivity {
}
