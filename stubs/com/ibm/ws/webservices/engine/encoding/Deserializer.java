// Stand-in for the WebSphere web-services engine type of this name. It is not that product's code: it
// hands on to Apache Axis 1.4, whose org.apache.axis.encoding.Deserializer it is.
package com.ibm.ws.webservices.engine.encoding;

/**
 * What a _Helper.getDeserializer returns. Axis' BaseDeserializerFactory calls that method by reflection
 * and casts the result to org.apache.axis.encoding.Deserializer, so this type is one.
 */
public interface Deserializer extends org.apache.axis.encoding.Deserializer {
}
