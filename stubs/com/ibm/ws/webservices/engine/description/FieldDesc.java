// Stand-in for the WebSphere web-services engine type of this name. It is not that product's code: it
// hands on to Apache Axis 1.4, whose org.apache.axis.description.ElementDesc does the work.
package com.ibm.ws.webservices.engine.description;

/**
 * One field of a TypeDesc. The _Helper classes write `FieldDesc field = new ElementDesc()` and pass it
 * to TypeDesc.addFieldDesc, which is Axis' and takes an Axis FieldDesc; so this type is an Axis
 * ElementDesc (an element field), and Axis' BeanSerializer/BeanDeserializer/TypeDesc read its
 * fieldName, xmlName, xmlType and maxOccurs as their own.
 */
public class FieldDesc extends org.apache.axis.description.ElementDesc {

  private static final long serialVersionUID = 1L;

  protected FieldDesc() {
    super();
  }

  /** true: the element may repeat (maxOccurs="unbounded"); false: it occurs at most once. */
  public void setMaxOccurs(boolean unbounded) {
    setMaxOccursUnbounded(unbounded);
  }
}
