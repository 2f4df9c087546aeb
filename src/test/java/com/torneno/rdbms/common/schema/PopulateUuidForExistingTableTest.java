/*
 * Checks the Liquibase step that fills in missing theme UUIDs, using an in-memory H2 table built
 * inside the test. Rows 1 and 3 start with a null uuid and row 2 with a fixed value. After the
 * step runs, the fixed value must be unchanged and the other two rows must hold valid UUIDs that
 * differ from each other.
 */
package com.torneno.rdbms.common.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torneno.embedded.backend.PopulateEmbeddedSailThemeUUID;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import liquibase.database.Database;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import org.junit.jupiter.api.Test;

class PopulateUuidForExistingTableTest {

  @Test
  void givesEveryRowWithoutUuidANewOneAndKeepsTheOthers() throws Exception {
    // The in-memory database lasts only while this connection is open, so the table and the step
    // share it until the block closes.
    try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:uuidstep")) {
      Statement statement = connection.createStatement();
      statement.execute("CREATE TABLE embedded_sail_theme (id BIGINT PRIMARY KEY, uuid VARCHAR(36))");
      statement.execute("INSERT INTO embedded_sail_theme VALUES (1, NULL), (2, 'kept'), (3, NULL)");
      Database database = DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection));

      PopulateEmbeddedSailThemeUUID step = new PopulateEmbeddedSailThemeUUID();
      step.execute(database);

      Set<String> uuids = new HashSet<>();
      ResultSet rows = statement.executeQuery("SELECT id, uuid FROM embedded_sail_theme ORDER BY id");
      while (rows.next()) {
        if (rows.getLong(1) == 2) {
          assertEquals("kept", rows.getString(2));
        } else {
          // fromString throws on a malformed value, which fails the test.
          UUID.fromString(rows.getString(2));
          uuids.add(rows.getString(2));
        }
      }
      // The size is 2 only if rows 1 and 3 received different UUIDs.
      assertEquals(2, uuids.size());
      assertEquals("Done populating embedded sail theme UUIDs.", step.getConfirmationMessage());
    }
  }
}
