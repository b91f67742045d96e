// Stand-in for the WebSphere web-services engine type of this name. It is not that product's code: it
// hands on to Apache Axis 1.4, whose org.apache.axis.description.TypeDesc does all the work.
package com.ibm.ws.webservices.engine.description;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The XML binding of one bean class: an Axis TypeDesc, so that Axis' TypeDesc.getTypeDescForClass
 * (which calls the static getTypeDesc() of the bean's _Helper class) and Axis' BeanSerializer,
 * BeanSerializerFactory and BeanDeserializerFactory (property order, ?wsdl schema) read it as their
 * own. addFieldDesc is Axis' own: it takes the stand-in FieldDesc, which is an Axis ElementDesc.
 */
public class TypeDesc extends org.apache.axis.description.TypeDesc {

  private static final long serialVersionUID = 1L;

  /** Options the _Helper classes record (e.g. "buildNum"); kept, not interpreted. */
  private final Map<String, String> options = Collections.synchronizedMap(new HashMap<String, String>());

  public TypeDesc(Class javaClass) {
    super(javaClass);
  }

  /** Records a named option of this type description. */
  public void setOption(String name, String value) {
    options.put(name, value);
  }
}
