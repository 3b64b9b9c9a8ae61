/**
 * Assigns one JAXB XML namespace to every schema type in this package.
 */
@XmlSchema(namespace = "http://pgx.oracle.com/api")
package oracle.pgx.common;

import javax.xml.bind.annotation.XmlSchema;
