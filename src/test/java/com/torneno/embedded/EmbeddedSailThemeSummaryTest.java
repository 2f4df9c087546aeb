/*
 * Checks EmbeddedSailThemeSummary.EQUIVALENCE on freshly built themes: two themes with equal
 * identifier, name and description are equivalent and hash alike, even though each constructor
 * draws its own random UUID, and a change in any one of the three fields breaks equivalence.
 */
package com.torneno.embedded;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EmbeddedSailThemeSummaryTest {

  @Test
  void equivalenceComparesIdentifierNameAndDescriptionOnly() {
    EmbeddedSailTheme theme = new EmbeddedSailTheme("blue", "Blue", "Calm");
    // A copy gets a UUID of its own, which the equivalence ignores.
    EmbeddedSailTheme copy = new EmbeddedSailTheme("blue", "Blue", "Calm");
    assertTrue(EmbeddedSailThemeSummary.EQUIVALENCE.equivalent(theme, copy));
    assertEquals(EmbeddedSailThemeSummary.EQUIVALENCE.hash(theme), EmbeddedSailThemeSummary.EQUIVALENCE.hash(copy));
    assertFalse(EmbeddedSailThemeSummary.EQUIVALENCE.equivalent(theme, new EmbeddedSailTheme("red", "Blue", "Calm")));
    assertFalse(EmbeddedSailThemeSummary.EQUIVALENCE.equivalent(theme, new EmbeddedSailTheme("blue", "Navy", "Calm")));
    // A null description against "Calm" still counts as a difference.
    assertFalse(EmbeddedSailThemeSummary.EQUIVALENCE.equivalent(theme, new EmbeddedSailTheme("blue", "Blue", null)));
  }
}
