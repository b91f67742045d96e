package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * The XML form of a current-account statement: the statement as one XML text and the
 * frmHeaderOutput XML.
 */
public class OutExtratoCCxml implements Serializable{
	private String stringXML;
	private String frmHeaderOutput;

	public OutExtratoCCxml(){}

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
