// Stand-in for the WebSphere web-services engine type of this name. It is not that product's code: it
// hands on to Apache Axis 1.4 (through FieldDesc, an org.apache.axis.description.ElementDesc).
package com.ibm.ws.webservices.engine.description;

/** A field carried as a child element: the only kind the _Helper classes create. */
public class ElementDesc extends FieldDesc {

  private static final long serialVersionUID = 1L;

  public ElementDesc() {
    super();
  }
}
