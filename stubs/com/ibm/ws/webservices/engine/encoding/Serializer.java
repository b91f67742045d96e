// Stand-in for the WebSphere web-services engine type of this name. It is not that product's code: it
// hands on to Apache Axis 1.4, whose org.apache.axis.encoding.Serializer it is.
package com.ibm.ws.webservices.engine.encoding;

/**
 * What a _Helper.getSerializer returns. Axis' BaseSerializerFactory calls that method by reflection and
 * casts the result to org.apache.axis.encoding.Serializer, so this type is one.
 */
public interface Serializer extends org.apache.axis.encoding.Serializer {
}
