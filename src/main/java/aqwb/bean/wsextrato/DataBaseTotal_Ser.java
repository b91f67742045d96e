/*
 * Writes a DataBaseTotal bean as one XML element with four child elements in this namespace:
 * valor, data, codigo and sinal, in that order. serialize opens the element with the result of
 * addAttributes, lets addElements write the children, then closes it. addAttributes has to run
 * before startElement because its return value is passed to that call.
 */
package aqwb.bean.wsextrato;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

public class DataBaseTotal_Ser extends BeanSerializer {

  public DataBaseTotal_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
    super(_javaType, _xmlType, _typeDesc);
  }

  public void serialize(QName name, org.xml.sax.Attributes attributes, Object value, SerializationContext context) throws IOException {
    context.startElement(name, addAttributes(attributes, value,context));

    addElements(value, context);
    context.endElement();
  }

  protected org.xml.sax.Attributes addAttributes(org.xml.sax.Attributes attributes, Object value, SerializationContext context) throws IOException {
    QName elemQName; // header attribute QName

    // No attributes are added, and the incoming attributes are returned unchanged. Each
    // qName2String call is made only for its effect on the context, since the string it returns is
    // dropped.
    elemQName = QNAME_VALOR;
    context.qName2String(elemQName, true);

    elemQName = QNAME_DATA;
    context.qName2String(elemQName, true);

    elemQName = QNAME_CODIGO;
    context.qName2String(elemQName, true);

    elemQName = QNAME_SINAL;
    context.qName2String(elemQName, true);

    return attributes;
  }

  protected void addElements(Object value, SerializationContext context) throws IOException {
    DataBaseTotal bean = (DataBaseTotal) value;
    QName propQName; // element QName
    Object propValue; // property value

    propQName = QNAME_VALOR;
    // valor is a primitive double, so boxing it can never give null. It always goes through
    // serializeChild typed as xsd:double.
    propValue = new Double(bean.getValor());
    serializeChild(propQName, null, propValue, QNAME_DOUBLE, true, null, context);

    propQName = QNAME_DATA;
    propValue = bean.getData();
    // A null data, or a context that wants xsi:type, goes through serializeChild with xsd:string.
    // Any other value is written as a plain element holding its text: data "x" becomes a data
    // element containing x.
    if (propValue == null || context.shouldSendXSIType()) {
    serializeChild(propQName, null, propValue, QNAME_STRING, true, null, context);
    }
    else {
    context.simpleElement (propQName, null, propValue.toString());
    }

    propQName = QNAME_CODIGO;
    // codigo is boxed from an int like valor and typed as xsd:int.
    propValue = new Integer(bean.getCodigo());
    serializeChild(propQName, null, propValue, QNAME_INT, true, null, context);

    propQName = QNAME_SINAL;
    propValue = bean.getSinal();
    // sinal follows the same null or xsi:type choice as data.
    if (propValue == null || context.shouldSendXSIType()) {
    serializeChild(propQName, null, propValue, QNAME_STRING, true, null, context);
    }
    else {
    context.simpleElement (propQName, null, propValue.toString());
    }
  }

  private static final QName QNAME_DOUBLE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "double");
  /**
   * The matching deserializer compares element names with ==, so these names are built with the
   * same QNameTable.createQName calls it uses.
   */
  private static final QName QNAME_CODIGO = QNameTable.createQName("http://wsextrato.bean.aqwb", "codigo");
  private static final QName QNAME_INT = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
  private static final QName QNAME_VALOR = QNameTable.createQName("http://wsextrato.bean.aqwb", "valor");
  private static final QName QNAME_STRING = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
  private static final QName QNAME_SINAL = QNameTable.createQName("http://wsextrato.bean.aqwb", "sinal");
  private static final QName QNAME_DATA = QNameTable.createQName("http://wsextrato.bean.aqwb", "data");
}
