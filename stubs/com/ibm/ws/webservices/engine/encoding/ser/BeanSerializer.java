// Stand-in for the WebSphere web-services engine type of this name. It is not that product's code: it
// hands on to Apache Axis 1.4, whose org.apache.axis.encoding.ser.BeanSerializer it extends.
package com.ibm.ws.webservices.engine.encoding.ser;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axis.wsdl.fromJava.Types;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.Serializer;

/**
 * Base of the generated X_Ser classes. Axis finds an X_Ser through BeanSerializerFactory, which calls
 * X_Helper.getSerializer by reflection; Axis then calls serialize with its own SerializationContext,
 * and this class hands that on, wrapped, to the subclass' serialize, which writes the element itself
 * (its own order of children, its own repeats). ?wsdl is Axis' BeanSerializer.writeSchema over the
 * Axis TypeDesc given to the constructor.
 */
public abstract class BeanSerializer extends org.apache.axis.encoding.ser.BeanSerializer implements Serializer {

  private static final long serialVersionUID = 1L;

  public BeanSerializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
    super(javaType, xmlType, typeDesc);
  }

  /** Axis' entry point: the subclass writes the element through the wrapped context. */
  public void serialize(QName name, Attributes attributes, Object value,
      org.apache.axis.encoding.SerializationContext context) throws IOException {
    serialize(name, attributes, value, new SerializationContext(context));
  }

  /** Writes the whole element named name for value (the generated subclasses implement it). */
  public abstract void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
      throws IOException;

  /**
   * Writes one child element through Axis: Axis picks the serializer from the type mapping (an X_Ser
   * again for a bean of this project, Axis' SimpleSerializer for xsd types), writes xsi:type when the
   * context sends types, and writes an href instead when multi-refs are on.
   *
   * @param sendNull a null value is written as an empty element with xsi:nil="true" (true) or not
   *        written at all (false): Axis' sendNull
   * @param sendType Boolean.TRUE/FALSE force or suppress xsi:type on this element; null leaves it to
   *        the context (shouldSendXSIType()): Axis' sendType
   */
  protected void serializeChild(QName name, Attributes attributes, Object value, QName xmlType,
      boolean sendNull, Boolean sendType, SerializationContext context) throws IOException {
    context.getAxisContext().serialize(name, attributes, value, xmlType,
        sendNull ? Boolean.TRUE : Boolean.FALSE, sendType);
  }

  /**
   * Axis' writeSchema marks a field maxOccurs="unbounded" only for an indexed bean property. The
   * generated _Ser classes write an array property marked unbounded in the TypeDesc (lancamento,
   * database) as one element per entry, and nothing at all for a null or empty array; so such a field
   * is described as its component type with minOccurs="0" maxOccurs="unbounded" instead of an array type.
   */
  protected void writeField(Types types, String fieldName, QName xmlType, Class fieldType, boolean isUnbounded,
      boolean isOmittable, Element where, boolean isAnonymous, QName itemQName) throws Exception {
    if (!isUnbounded && !isAnonymous && itemQName == null && fieldType != null && fieldType.isArray()
        && isUnboundedElement(fieldName)) {
      super.writeField(types, fieldName, xmlType, fieldType.getComponentType(), true, true, where, false, null);
      return;
    }
    super.writeField(types, fieldName, xmlType, fieldType, isUnbounded, isOmittable, where, isAnonymous, itemQName);
  }

  /** Whether the TypeDesc has an element field of this XML local name marked unbounded. */
  private boolean isUnboundedElement(String xmlLocalName) {
    org.apache.axis.description.FieldDesc[] fields = typeDesc == null ? null : typeDesc.getFields();
    if (fields == null) {
      return false;
    }
    for (int i = 0; i < fields.length; i++) {
      org.apache.axis.description.FieldDesc field = fields[i];
      if (field instanceof org.apache.axis.description.ElementDesc && field.getXmlName() != null
          && xmlLocalName.equals(field.getXmlName().getLocalPart())) {
        return ((org.apache.axis.description.ElementDesc) field).isMaxOccursUnbounded();
      }
    }
    return false;
  }
}
