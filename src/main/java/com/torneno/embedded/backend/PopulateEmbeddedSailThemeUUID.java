/*
 * Runs the inherited UUID-population step against the embedded_sail_theme table and supplies its
 * completion message.
 */
package com.torneno.embedded.backend;

import com.torneno.rdbms.common.schema.PopulateUuidForExistingTable;

public class PopulateEmbeddedSailThemeUUID extends PopulateUuidForExistingTable {

  public PopulateEmbeddedSailThemeUUID() {
    super("embedded_sail_theme", "Done populating embedded sail theme UUIDs.");
  }

}
