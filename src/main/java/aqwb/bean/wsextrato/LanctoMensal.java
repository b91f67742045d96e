package aqwb.bean.wsextrato;

/**
 * A monthly-statement entry: a Lancto plus the CPMF date, unsigned CPMF value and CPMF sign. It is
 * serializable through Lancto.
 */
public class LanctoMensal extends Lancto{
	private String datacpmf;
	private double valorcpmf;
	private String sinalCPMF;

	public LanctoMensal(){}

	/**
	 * @return Returns the datacpmf.
	 */
	public String getDatacpmf() {
		return datacpmf;
	}
	/**
	 * @param datacpmf The datacpmf to set.
	 */
	public void setDatacpmf(String datacpmf) {
		this.datacpmf = datacpmf;
	}
	/**
	 * @return Returns the valorcpmf.
	 */
	public double getValorcpmf() {
		return valorcpmf;
	}
	/**
	 * @param valorcpmf The valorcpmf to set.
	 */
	public void setValorcpmf(double valorcpmf) {
		this.valorcpmf = valorcpmf;
	}
	/**
	 * @return Returns the sinalCPMF.
	 */
	public String getSinalCPMF() {
		return sinalCPMF;
	}
	/**
	 * @param sinalCPMF The sinalCPMF to set.
	 */
	public void setSinalCPMF(String sinalCPMF) {
		this.sinalCPMF = sinalCPMF;
	}

}
