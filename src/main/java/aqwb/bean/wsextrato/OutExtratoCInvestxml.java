package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * The XML form of a investment-account statement: the statement as one XML text and the
 * frmHeaderOutput XML.
 */
public class OutExtratoCInvestxml implements Serializable{
	private String stringXML;
	private String frmHeaderOutput;

	public OutExtratoCInvestxml(){}

	/**
	 * @return Returns the stringXML.
	 */
	public String getStringXML() {
		return stringXML;
	}
	/**
	 * @param stringXML The stringXML to set.
	 */
	public void setStringXML(String stringXML) {
		this.stringXML = stringXML;
	}
	/**
	 * @return Returns the frmHeaderOutput.
	 */
	public String getFrmHeaderOutput() {
		return frmHeaderOutput;
	}
	/**
	 * @param frmHeaderOutput The frmHeaderOutput to set.
	 */
	public void setFrmHeaderOutput(String frmHeaderOutput) {
		this.frmHeaderOutput = frmHeaderOutput;
	}

}
