// Stand-in for the WebSphere web-services engine type of this name. It is not that product's code: it
// hands on to Apache Axis 1.4, on whose org.apache.axis.encoding.DeserializerImpl it is built.
package com.ibm.ws.webservices.engine.encoding.ser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.FieldDesc;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.encoding.Target;
import org.apache.axis.message.SOAPHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

/**
 * Base of the generated X_Deser classes, driven by Axis' DeserializationContext like any Axis
 * deserializer (Axis finds an X_Deser through BeanDeserializerFactory, which calls
 * X_Helper.getDeserializer by reflection). The subclass makes the bean and sets its fields; this
 * class reads the XML, using the TypeDesc to tell how each child is read:
 * <ul>
 * <li>start of the element: createValue(); then Axis' id/href/xsi:nil handling;</li>
 * <li>attributes (other than SOAP/XSI/xmlns ones): tryAttributeSetFromString;</li>
 * <li>a child must be an element field of the TypeDesc (by namespace and local name; by local name
 * alone under SOAP encoding, as Axis does); its name is handed on as the field's XML name from
 * QNameTable, the instance the subclass compares with ==;</li>
 * <li>a child of an XSD simple type (its xsi:type, else the field's xmlType) is read as text, its
 * own or that of the element its href names: tryElementSetFromString;</li>
 * <li>any other child is read by the deserializer the type mapping gives for that type (an href is
 * followed as Axis does) and goes to tryElementSetFromObject, or, for a field with maxOccurs
 * unbounded, into a list, in document order, handed whole to tryElementSetFromList once the element
 * and all its children are complete;</li>
 * <li>an xsi:nil child: tryElementSetFromObject(name, null).</li>
 * </ul>
 * A child the TypeDesc does not declare, or one the subclass refuses (a try* returning false), ends
 * the parse with a SAXException naming the element.
 */
public abstract class BeanDeserializer extends DeserializerImpl implements Deserializer {

  private static final long serialVersionUID = 1L;

  private final Class javaType;
  private final QName xmlType;
  private final org.apache.axis.description.TypeDesc typeDesc;

  /** The values of each unbounded field, by its shared XML name, in document order. */
  private final Map<QName, List<Object>> lists = new LinkedHashMap<QName, List<Object>>();
  private boolean listsHandedOn;

  public BeanDeserializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
    this.javaType = javaType;
    this.xmlType = xmlType;
    this.typeDesc = typeDesc != null ? typeDesc : org.apache.axis.description.TypeDesc.getTypeDescForClass(javaType);
  }

  /** Makes a new, empty bean into value. */
  public abstract void createValue();

  /** Sets the field of this element name from its text; false: no such text field. */
  protected abstract boolean tryElementSetFromString(QName qName, String strValue);

  /** Sets the field of this attribute name from its text; false: no such attribute. */
  protected abstract boolean tryAttributeSetFromString(QName qName, String strValue);

  /** Sets the field of this element name to a deserialized object (null for xsi:nil); false: refused. */
  protected abstract boolean tryElementSetFromObject(QName qName, Object objValue);

  /** Sets the repeated field of this element name from all its values; false: refused. */
  protected abstract boolean tryElementSetFromList(QName qName, List listValue);

  public void startElement(String namespace, String localName, String prefix, Attributes attributes,
      DeserializationContext context) throws SAXException {
    createValue();
    // Axis: registers the value under its id, follows an href, or makes value null for xsi:nil;
    // otherwise calls onStartElement.
    super.startElement(namespace, localName, prefix, attributes, context);
  }

  public void onStartElement(String namespace, String localName, String prefix, Attributes attributes,
      DeserializationContext context) throws SAXException {
    for (int i = 0; i < attributes.getLength(); i++) {
      String uri = attributes.getURI(i);
      String local = attributes.getLocalName(i);
      if (local == null || local.length() == 0) {
        local = attributes.getQName(i);
      }
      if (isInfrastructureAttribute(uri, local)) {
        continue;
      }
      // An attribute the bean does not take is ignored, as Axis' own BeanDeserializer ignores
      // attributes it has no field for.
      tryAttributeSetFromString(new QName(uri == null ? "" : uri, local), attributes.getValue(i));
    }
  }

  public SOAPHandler onStartChild(String namespace, String localName, String prefix, Attributes attributes,
      DeserializationContext context) throws SAXException {
    FieldDesc field = elementField(namespace, localName, context);
    if (field == null) {
      throw new SAXException("Invalid element in " + javaType.getName() + " - {" + namespace + "}" + localName
          + ": the bean has no such child");
    }
    final QName name = QNameTable.createQName(field.getXmlName().getNamespaceURI(),
        field.getXmlName().getLocalPart());

    if (context.isNil(attributes)) {
      if (!call(name, null, OBJECT)) {
        throw refused("element", name);
      }
      return null;
    }

    QName type = context.getTypeFromAttributes(namespace, localName, attributes);
    if (type == null) {
      type = field.getXmlType();
    }
    String href = attributes.getValue(context.getSOAPConstants().getAttrHref());

    if (isSimpleType(type)) {
      // Also for an href (a multiRef'd simple value, as Axis writes a boxed double or int when
      // multi-refs are on): DeserializerImpl follows the href and replays the referenced element's
      // text into this handler.
      TextDeserializer text = new TextDeserializer();
      text.registerValueTarget(new Target() {
        public void set(Object value) throws SAXException {
          String string = value == null || value instanceof String ? (String) value : String.valueOf(value);
          if (!call(name, string, STRING)) {
            throw refused("element", name);
          }
        }
      });
      addChildDeserializer(text);
      return text;
    }

    org.apache.axis.encoding.Deserializer child;
    if (href != null) {
      // The value is elsewhere (a multiRef): Axis' DeserializerImpl follows the href and, when the
      // referenced element comes, hands over to the deserializer for its xsi:type or this default.
      child = new DeserializerImpl();
      child.setDefaultType(type);
    } else {
      child = type == null ? null : context.getDeserializerForType(type);
      if (child == null) {
        throw new SAXException("No deserializer for type " + type + " of element " + name + " in "
            + javaType.getName());
      }
    }

    boolean unbounded = field instanceof ElementDesc && ((ElementDesc) field).isMaxOccursUnbounded();
    if (unbounded) {
      List<Object> list = lists.get(name);
      if (list == null) {
        list = new ArrayList<Object>();
        lists.put(name, list);
      }
      // The slot is taken now so that the list keeps document order even when an href'd value
      // arrives later.
      final List<Object> values = list;
      final int slot = list.size();
      list.add(null);
      child.registerValueTarget(new Target() {
        public void set(Object value) {
          values.set(slot, value);
        }
      });
    } else {
      child.registerValueTarget(new Target() {
        public void set(Object value) throws SAXException {
          if (!call(name, value, OBJECT)) {
            throw refused("element", name);
          }
        }
      });
    }
    // The bean is complete only when this child is.
    addChildDeserializer(child);
    return (SOAPHandler) child;
  }

  /**
   * Called by Axis when the element has ended and again as each pending child completes; once all
   * are complete the lists go to the bean, before Axis hands the bean to this element's targets.
   */
  public void valueComplete() throws SAXException {
    if (componentsReady() && !listsHandedOn) {
      listsHandedOn = true;
      if (value != null) {
        for (Iterator<Map.Entry<QName, List<Object>>> it = lists.entrySet().iterator(); it.hasNext();) {
          Map.Entry<QName, List<Object>> entry = it.next();
          if (!call(entry.getKey(), entry.getValue(), LIST)) {
            throw refused("element", entry.getKey());
          }
        }
      }
    }
    super.valueComplete();
  }

  // --- helpers ---

  private static final int STRING = 0;
  private static final int OBJECT = 1;
  private static final int LIST = 2;

  /** Calls a try* method, turning a failure inside it (e.g. a bad number) into a SAXException. */
  private boolean call(QName name, Object argument, int kind) throws SAXException {
    try {
      switch (kind) {
        case STRING:
          return tryElementSetFromString(name, (String) argument);
        case LIST:
          return tryElementSetFromList(name, (List) argument);
        default:
          return tryElementSetFromObject(name, argument);
      }
    } catch (RuntimeException e) {
      throw new SAXException("Element " + name + " of " + javaType.getName() + " (" + xmlType
          + ") could not be set: " + e, e);
    }
  }

  private SAXException refused(String kind, QName name) {
    return new SAXException("The " + javaType.getName() + " bean (" + xmlType + ") refuses " + kind + " " + name);
  }

  /**
   * The element field of the TypeDesc for this child: by namespace and local name, or, under SOAP
   * encoding (where child names may come unqualified), by local name alone, as Axis does.
   */
  private FieldDesc elementField(String namespace, String localName, DeserializationContext context) {
    FieldDesc[] fields = typeDesc == null ? null : typeDesc.getFields(true);
    if (fields == null) {
      return null;
    }
    String ns = namespace == null ? "" : namespace;
    for (int i = 0; i < fields.length; i++) {
      FieldDesc field = fields[i];
      QName xmlName = field.getXmlName();
      if (field.isElement() && xmlName != null && localName.equals(xmlName.getLocalPart())
          && ns.equals(xmlName.getNamespaceURI())) {
        return field;
      }
    }
    if (Constants.isSOAP_ENC(context.getEncodingStyle())) {
      for (int i = 0; i < fields.length; i++) {
        FieldDesc field = fields[i];
        QName xmlName = field.getXmlName();
        if (field.isElement() && xmlName != null && localName.equals(xmlName.getLocalPart())) {
          return field;
        }
      }
    }
    return null;
  }

  /** Attributes of the SOAP/XSI machinery (xsi:type, xsi:nil, id, href, soapenc:root, xmlns ...). */
  private static boolean isInfrastructureAttribute(String uri, String local) {
    if (uri == null || uri.length() == 0) {
      return "id".equals(local) || "href".equals(local) || local.startsWith("xmlns");
    }
    return Constants.isSchemaXSI(uri) || Constants.isSOAP_ENC(uri) || Constants.isSOAP_ENV(uri)
        || Constants.NS_URI_XMLNS.equals(uri);
  }

  /** A type read as text: an XSD simple type, or a SOAP-encoding simple type (soapenc:string ...). */
  private static boolean isSimpleType(QName type) {
    if (type == null) {
      return false;
    }
    String ns = type.getNamespaceURI();
    String local = type.getLocalPart();
    if (Constants.isSchemaXSD(ns)) {
      return !"anyType".equals(local);
    }
    if (Constants.isSOAP_ENC(ns)) {
      return !"Array".equals(local) && !"Struct".equals(local);
    }
    return false;
  }

  /** Reads one child element's text (Axis' SimpleDeserializer, without the conversion). */
  private static final class TextDeserializer extends DeserializerImpl {

    private static final long serialVersionUID = 1L;

    private final StringBuilder text = new StringBuilder();

    public void characters(char[] chars, int start, int length) throws SAXException {
      text.append(chars, start, length);
    }

    public SOAPHandler onStartChild(String namespace, String localName, String prefix, Attributes attributes,
        DeserializationContext context) throws SAXException {
      throw new SAXException("Element {" + namespace + "}" + localName
          + " found inside an element that holds a simple (text) value");
    }

    public void onEndElement(String namespace, String localName, DeserializationContext context) {
      value = isNil ? null : text.toString();
    }
  }
}
