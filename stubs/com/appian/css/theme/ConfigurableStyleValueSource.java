/*
 * Stand-in for the separate theme-style library, which can't be had here: only what this
 * project calls.
 */
package com.appian.css.theme;

/**
 * Where a style's value comes from: the user configures it, or a populator derives it.
 */
public enum ConfigurableStyleValueSource {
  CONFIGURED,
  DERIVED
}
