package oracle.pgx.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.pgx.common.auth.PgxRole;
import oracle.pgx.common.auth.PgxUser;

/**
 * Converts Serializable values to Base64 text holding Java serialization bytes, and converts such
 * text back.
 */
public class SerializationHelper {
  /**
   * Parse a string representation of user name, roles and context into a pojo
   *
   * @param userName a string representation of a user name
   * @param userRoles a string representation of a user roles
   * @param userContext a string representation of a user context
   * @return a PgxUser pojo
   */
  public static PgxUser parseUser(String userName, String userRoles, String userContext)
      throws IOException, ClassNotFoundException {
    // Each argument is either empty, meaning the default (empty name, no roles, empty context), or
    // text from serializeObject. Null is not accepted, because isEmpty is called on every
    // argument.
    String name = "";
    if (!userName.isEmpty()) {
      name = (String) SerializationHelper.deserializeObject(userName);
    }

    Set<PgxRole> roles = new HashSet<>();
    if (!userRoles.isEmpty()) {
      // The roles text must decode to a Set of String names. Each name becomes one PgxRole, and
      // duplicates collapse in the HashSet.
      Set<String> roleNames = (Set<String>) SerializationHelper.deserializeObject(userRoles);
      roleNames.forEach(roleName -> roles.add(new PgxRole(roleName)));
    }

    Map context = new HashMap();
    if (!userContext.isEmpty()) {
      context = (Map) SerializationHelper.deserializeObject(userContext);
    }

    return new PgxUser(name, roles, context);
  }

  public static String serializeObject(Serializable obj) throws IOException {
    ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
    ObjectOutputStream objectOutStream = new ObjectOutputStream(byteOutStream);
    objectOutStream.writeObject(obj);
    // Closing flushes the object stream, so the byte array holds the complete output before it is
    // encoded.
    objectOutStream.close();
    // The serialized bytes are returned as a Base64 string
    return Base64.getEncoder().encodeToString(byteOutStream.toByteArray());
  }

  public static Object deserializeObject(String str) throws IOException, ClassNotFoundException {
    // The input is the Base64 string produced by serializeObject
    byte[] bytes = Base64.getDecoder().decode(str);
    ObjectInputStream objectInStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
    Object obj = objectInStream.readObject();
    objectInStream.close();
    return obj;
  }
}
