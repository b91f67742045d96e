// Stand-in for the WebSphere web-services engine type of this name. It is not that product's code: it
// wraps Apache Axis 1.4's org.apache.axis.encoding.SerializationContext and hands every call on to it.
package com.ibm.ws.webservices.engine.encoding;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * The writing context the _Ser classes see. The stand-in BeanSerializer makes one around the Axis
 * context that Axis passes to serialize(...), so every element lands in Axis' own output, with Axis'
 * namespace prefixes, xsi:type settings and escaping.
 */
public class SerializationContext {

  private final org.apache.axis.encoding.SerializationContext axisContext;

  public SerializationContext(org.apache.axis.encoding.SerializationContext axisContext) {
    this.axisContext = axisContext;
  }

  /** The Axis context this one writes to (BeanSerializer.serializeChild hands values on to it). */
  public org.apache.axis.encoding.SerializationContext getAxisContext() {
    return axisContext;
  }

  /**
   * prefix:localPart for the name; a namespace not yet in scope gets a prefix, declared on the next
   * start tag (the _Ser classes call this for that effect before startElement).
   */
  public String qName2String(QName qName, boolean writeNS) {
    return axisContext.qName2String(qName, writeNS);
  }

  public void startElement(QName qName, Attributes attributes) throws IOException {
    axisContext.startElement(qName, attributes);
  }

  public void endElement() throws IOException {
    axisContext.endElement();
  }

  /** One element holding text: start tag, the text escaped for XML, end tag. */
  public void simpleElement(QName qName, Attributes attributes, String text) throws IOException {
    axisContext.startElement(qName, attributes);
    if (text != null) {
      axisContext.writeSafeString(text);
    }
    axisContext.endElement();
  }

  /** Whether xsi:type attributes are being written (true for SOAP encoding unless turned off). */
  public boolean shouldSendXSIType() {
    return axisContext.shouldSendXSIType();
  }
}
