package aqwb.bean.wsextrato;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Builds a DatabaseResumido from one databasetotal child object and a repeated database list.
 * Nothing is read from text or attributes.
 */
public class DatabaseResumido_Deser extends BeanDeserializer {
  /**
   * Constructor
   *
   * @param _javaType The Java class
   * @param _xmlType The XML type
   * @param _typeDesc The type descriptor containing
   *                  the field metadata
   */
  public DatabaseResumido_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
    super(_javaType, _xmlType, _typeDesc);
  }

  /**
   * Create the bean for deserialization
   */
  public void createValue() {
    value = new DatabaseResumido();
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



    // No field is carried as plain text, so string events are never handled here.
    return false;
  }

  /**
   * Deserialize an attribute
   *
   * @param qName QName that identifies the attribute
   * @param strValue the attribute's string value
   */
  protected boolean tryAttributeSetFromString(QName qName, String strValue) {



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

    // A null child counts as handled and leaves the field unset.
    if (objValue == null) return true;

    // Reference comparison, as in the other deserializers. Any other object child is refused.
    if (qName == QNAME_DATABASETOTAL) {
      ((DatabaseResumido) value).setDatabasetotal((DataBaseTotal) objValue);
      return true;
    }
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

    // The repeated database elements arrive together as one List. An empty list gives an empty
    // array, not null. An element that is not a DataBase makes toArray throw ArrayStoreException.
    if (qName == QNAME_DATABASE) {
      DataBase[] array = new DataBase[listValue.size()];
      listValue.toArray(array);
      ((DatabaseResumido) value).setDatabase(array);
      return true;
    }
    else return false;
  }

  private static final QName QNAME_DATABASETOTAL = QNameTable.createQName("http://wsextrato.bean.aqwb", "databasetotal");
  private static final QName QNAME_DATABASE = QNameTable.createQName("http://wsextrato.bean.aqwb", "database");
}
