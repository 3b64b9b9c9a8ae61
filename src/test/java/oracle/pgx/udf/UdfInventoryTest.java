/*
 * Checks the shared empty UDF inventory: it has no namespaces, lists no function names for any
 * namespace, and refuses a schema lookup with a message naming the namespace. It also checks that
 * an argument prints as name:type.
 */
package oracle.pgx.udf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.pgx.common.types.PropertyType;
import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.config.UdfFunctionArgumentConfig;
import org.junit.jupiter.api.Test;

class UdfInventoryTest {

  @Test
  void emptyInventoryHasNoFunctionsAndArgumentsPrintNameAndType() {
    assertTrue(UdfInventory.EMPTY.getNamespaces().isEmpty());
    assertTrue(UdfInventory.EMPTY.getUdfNamesInNamespace("math").isEmpty());
    // Listing names for an unknown namespace returns empty, but a schema lookup throws.
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
        () -> UdfInventory.EMPTY.getSchemas("math"));
    assertEquals(ErrorMessages.getMessage("NO_FUNCTIONS_IN_NAMESPACE", "math"), e.getMessage());
    assertTrue(e.getMessage().contains("math"));

    assertEquals("x:DOUBLE", new UdfSchema.Argument(new UdfFunctionArgumentConfig("x", PropertyType.DOUBLE)).toString());
  }
}
