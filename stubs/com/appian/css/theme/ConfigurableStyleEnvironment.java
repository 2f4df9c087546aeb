/*
 * Stand-in for the separate theme-style library, which can't be had here: only what this
 * project calls.
 */
package com.appian.css.theme;

/**
 * Where a style can be used: by Sites only, or by every environment.
 */
public enum ConfigurableStyleEnvironment {
  SITES,
  ALL
}
