package com.torneno.embedded.backend.derivedStyles;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.embedded.EmbeddedSailStyle;
import com.torneno.embedded.EmbeddedSailTheme;

import java.util.Map;

/**
 * Responsible for calculating and updating derived styles based on the settings in the EmbeddedSailTheme Object.
 */
public interface DerivedStylesGenerator {

  /**
   * Create/update EmbeddedSailStyles in the theme object based on the configured styles specified in the theme object.
   * @param theme EmbeddedSailTheme object that contains all configured styles.
   * @param configStyleMap EmbeddedSailStyles that contain configured styles.
   * @return EmbeddedSailTheme with derived styles added.
   */
  EmbeddedSailTheme generateDerivedStyles(EmbeddedSailTheme theme, Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) throws IllegalArgumentException;
}
