package aqwb.bean.wsextrato;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Fills a DataBase from the child elements valor, codigo, dia and sinal. The bean has no
 * attributes and no nested or repeated children.
 */
public class DataBase_Deser extends BeanDeserializer {
  /**
   * Constructor
   *
   * @param _javaType The Java class
   * @param _xmlType The XML type
   * @param _typeDesc The type descriptor containing
   *                  the field metadata
   */
  public DataBase_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
    super(_javaType, _xmlType, _typeDesc);
  }

  /**
   * Create the bean for deserialization
   */
  public void createValue() {
    // Runs before any child is read, so every set call below acts on this fresh instance.
    value = new DataBase();
  }

  /**
   * Deserialize an event from a string
   *
   * @param qName QName that identifies this element.
   * @param strValue the string to deserialize.
   * @return boolean flag indicating whether
   *          or not this context handled the event.
   */
  protected boolean tryElementSetFromString(QName qName, String strValue) {
    // == compares references. An incoming QName with the same namespace and local part but a
    // different instance would not match and would fall through to false.
    if (qName == QNAME_VALOR) {
      ((DataBase) value).setValor(SimpleDeserializer.parsedouble(strValue));
      return true;
    }
    else if (qName == QNAME_CODIGO) {
      ((DataBase) value).setCodigo(SimpleDeserializer.parseint(strValue));
      return true;
    }
    else if (qName == QNAME_DIA) {
      ((DataBase) value).setDia(strValue);
      return true;
    }
    else if (qName == QNAME_SINAL) {
      ((DataBase) value).setSinal(strValue);
      return true;
    }
    else return false;
  }

  /**
   * Deserialize an attribute
   *
   * @param qName QName that identifies the attribute
   * @param strValue the attribute's string value
   */
  protected boolean tryAttributeSetFromString(QName qName, String strValue) {



    // No attribute maps to a field, so every attribute is reported as unhandled.
    return false;
  }

  /**
   * Deserialize an event from a bean
   *
   * @param qName QName that identifies this element.
   * @param objValue the bean object to deserialize.
   * @return boolean flag indicating whether
   *          or not this context handled the event
   */
  protected boolean tryElementSetFromObject(QName qName, Object objValue) {

    // A null child counts as handled and leaves the field at its default. Any other object is
    // refused, since every field here arrives as text.
    if (objValue == null) return true;



    else return false;
  }

  /**
   * Deserialize an event from a list
   *
   * @param qName QName that identifies this element.
   * @param listValue the List to field.
   * @return boolean flag indicating whether
   *          or not this context handled the event.
   */
  protected boolean tryElementSetFromList(QName qName, List listValue) {

    return false;
  }

  private static final QName QNAME_DIA = QNameTable.createQName("http://wsextrato.bean.aqwb", "dia");
  private static final QName QNAME_CODIGO = QNameTable.createQName("http://wsextrato.bean.aqwb", "codigo");
  private static final QName QNAME_VALOR = QNameTable.createQName("http://wsextrato.bean.aqwb", "valor");
  private static final QName QNAME_SINAL = QNameTable.createQName("http://wsextrato.bean.aqwb", "sinal");
}
