/*
 * Checks that SerializationHelper turns serialized strings back into objects, and that parseUser
 * builds a PgxUser from a serialized name, role set and context map.
 */
package oracle.pgx.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.pgx.common.auth.PgxUser;
import org.junit.jupiter.api.Test;

class SerializationHelperTest {

  @Test
  void serializedPartsComeBackAsAUser() throws Exception {
    HashMap<String, String> context = new HashMap<>(Map.of("tenant", "t1"));
    assertEquals(context, SerializationHelper.deserializeObject(SerializationHelper.serializeObject(context)));

    PgxUser user = SerializationHelper.parseUser(SerializationHelper.serializeObject("alice"),
        SerializationHelper.serializeObject(new HashSet<>(Set.of("analyst"))),
        SerializationHelper.serializeObject(context));
    assertEquals("alice", user.getName());
    assertEquals(1, user.getRoles().size());
    assertEquals("analyst", user.getRoles().iterator().next().getName());
    assertEquals(context, user.getContext());

    // Empty strings for all three parts give a user with an empty name, no roles and an empty
    // context rather than an error.
    PgxUser empty = SerializationHelper.parseUser("", "", "");
    assertEquals("", empty.getName());
    assertTrue(empty.getRoles().isEmpty());
    assertTrue(empty.getContext().isEmpty());
  }
}
