/*
 * Writes a DatabaseDetalhes bean as one XML element. The element holds a database child followed
 * by one lancamento child per entry of the Lancto array. serialize passes the result of
 * addAttributes to startElement, writes the children, then closes the element.
 */
package aqwb.bean.wsextrato;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

public class DatabaseDetalhes_Ser extends BeanSerializer {

  public DatabaseDetalhes_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
    super(_javaType, _xmlType, _typeDesc);
  }

  public void serialize(QName name, org.xml.sax.Attributes attributes, Object value, SerializationContext context) throws IOException {
    context.startElement(name, addAttributes(attributes, value,context));

    addElements(value, context);
    context.endElement();
  }

  /**
   * Adds no attributes. The qName2String calls act only on the context, and the attributes passed
   * in are returned unchanged.
   */
  protected org.xml.sax.Attributes addAttributes(org.xml.sax.Attributes attributes, Object value, SerializationContext context) throws IOException {
    QName elemQName; // header attribute QName

    elemQName = QNAME_DATABASE;
    context.qName2String(elemQName, true);

    elemQName = QNAME_LANCAMENTO;
    context.qName2String(elemQName, true);

    return attributes;
  }

  protected void addElements(Object value, SerializationContext context) throws IOException {
    DatabaseDetalhes bean = (DatabaseDetalhes) value;
    QName propQName; // element QName
    Object propValue; // property value

    propQName = QNAME_DATABASE;
    propValue = bean.getDatabase();
    // database is always handed to serializeChild with the DataBase XML type, even when it is
    // null.
    serializeChild(propQName, null, propValue, QNAME_DATABASE_TYPE, true, null, context);

    propQName = QNAME_LANCAMENTO;
    propValue = bean.getLancamento();
    // A null array writes nothing, and so does an empty one, so the two give the same output.
    // Entries are written as sibling lancamento elements with no wrapping element: an array of 3
    // gives 3 lancamento elements. The deserializer collects these into a list and rebuilds the
    // array from it.
    if(propValue != null) {
      // Array.getLength and Array.get read the array through reflection on the Object-typed value,
      // and each entry is typed as Lancto.
      for (int i=0; i < Array.getLength(propValue); i++) {
        serializeChild(propQName, null, 
          Array.get(propValue, i), 
          QNAME_LANCTO,
          true, null, context);
      }
    }
  }

  private static final QName QNAME_LANCTO = QNameTable.createQName("http://wsextrato.bean.aqwb", "Lancto");
  private static final QName QNAME_LANCAMENTO = QNameTable.createQName("http://wsextrato.bean.aqwb", "lancamento");
  private static final QName QNAME_DATABASE = QNameTable.createQName("http://wsextrato.bean.aqwb", "database");
  private static final QName QNAME_DATABASE_TYPE = QNameTable.createQName("http://wsextrato.bean.aqwb", "DataBase");
}
