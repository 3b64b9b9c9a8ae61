package oracle.pgx.udf;

import java.util.Collection;
import java.util.Collections;

import oracle.pgx.common.util.ErrorMessages;

/**
 * Interface that provides metadata about the user-defined functions (UDF) in the system. It
 * provides getters to get udf names and schemas. Functions are generally grouped in namespaces.
 */
public interface UdfInventory {

  /**
   * Returns the names of all udf namespaces in this inventory. The names can be used to obtain
   * objects representing the udfs by using the getter methods of this interface.
   *
   * @return names of udf namespaces
   */
  Collection<String> getNamespaces();

  /**
   * Returns the schemas of all udfs in the namespace specified.
   *
   * @param namespace
   *          The namespace.
   * @return The schemas of all udfs in the specified namespace.
   * @throws IllegalArgumentException
   *           if namespace does not exist in this provider
   */
  Collection<UdfSchema> getSchemas(String namespace);

  /**
   * Returns the udf names within the namespace specified.
   *
   * @param namespace
   *          The namespace.
   * @return The names of udfs in the specified namespace.
   */
  Collection<String> getUdfNamesInNamespace(String namespace);

  // --------------------
  // Static fields
  // --------------------

  /**
   * An inventory without any user-defined functions. It has no namespaces, and asking it for the
   * schemas of any namespace throws an {@link IllegalArgumentException}.
   */
  UdfInventory EMPTY = new UdfInventory() {
    // Every namespace lookup fails or comes back empty, because this inventory lists no namespaces
    // at all.
    @Override
    public Collection<String> getNamespaces() {
      // The returned list is immutable, so callers that try to add to it get an
      // UnsupportedOperationException.
      return Collections.emptyList();
    }

    @Override
    public Collection<UdfSchema> getSchemas(String namespace) {
      // This throws for every namespace, including null, as the interface contract requires for
      // unknown namespaces.
      throw new IllegalArgumentException(ErrorMessages.getMessage("NO_FUNCTIONS_IN_NAMESPACE", namespace));
    }

    @Override
    public Collection<String> getUdfNamesInNamespace(String namespace) {
      // Unlike getSchemas, this returns an empty list instead of throwing, so the two lookups are
      // not symmetric for an unknown namespace.
      return Collections.emptyList();
    }
  };

}
