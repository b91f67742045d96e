// Stand-in for the WebSphere web-services engine type of this name. It is not that product's code: it
// hands on to Apache Axis 1.4's org.apache.axis.encoding.ser.SimpleDeserializer.
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;

/**
 * The text-to-number conversions the generated _Deser classes call. Each is Axis' own makeValue for
 * the XSD type: leading and trailing blanks are dropped, and for xsd:double the XSD forms INF, -INF and
 * NaN are understood.
 */
public final class SimpleDeserializer {

  // For double and int Axis' makeValue keeps no state between calls, so one of each serves all threads.
  private static final org.apache.axis.encoding.ser.SimpleDeserializer DOUBLE =
      new org.apache.axis.encoding.ser.SimpleDeserializer(double.class, Constants.XSD_DOUBLE);
  private static final org.apache.axis.encoding.ser.SimpleDeserializer INT =
      new org.apache.axis.encoding.ser.SimpleDeserializer(int.class, Constants.XSD_INT);

  private SimpleDeserializer() {
  }

  /** An xsd:double; NumberFormatException for text that is not one (an empty text included). */
  public static double parsedouble(String text) {
    return ((Number) makeValue(DOUBLE, Constants.XSD_DOUBLE, text)).doubleValue();
  }

  /** An xsd:int; NumberFormatException for text that is not one (an empty text included). */
  public static int parseint(String text) {
    return ((Number) makeValue(INT, Constants.XSD_INT, text)).intValue();
  }

  private static Object makeValue(org.apache.axis.encoding.ser.SimpleDeserializer axis, QName xmlType, String text) {
    Object value;
    try {
      value = text == null ? null : axis.makeValue(text);
    } catch (Exception e) {
      NumberFormatException nfe = new NumberFormatException("not an xsd:" + xmlType.getLocalPart() + ": \"" + text + "\"");
      nfe.initCause(e);
      throw nfe;
    }
    if (value == null) {
      // Axis gives null for an empty text; a primitive field has no such value.
      throw new NumberFormatException("not an xsd:" + xmlType.getLocalPart() + ": \"" + (text == null ? "" : text) + "\"");
    }
    return value;
  }
}
