package aqwb.framework.bean.server;

/**
 * Parte TPerif do header do framework: o periferico (terminal) que originou o pedido. Todos os
 * campos valem "" quando ausentes do frmHeaderInput.
 */
public class FrmServ_Perif {
	private String idPerif = "";
	private String numAgOrigem = "";
	private String numSequencial = "";

	public FrmServ_Perif() {}

	public String getIdPerif() {
		return idPerif;
	}
	public void setIdPerif(String idPerif) {
		this.idPerif = idPerif;
	}
	public String getNumAgOrigem() {
		return numAgOrigem;
	}
	public void setNumAgOrigem(String numAgOrigem) {
		this.numAgOrigem = numAgOrigem;
	}
	public String getNumSequencial() {
		return numSequencial;
	}
	public void setNumSequencial(String numSequencial) {
		this.numSequencial = numSequencial;
	}
}
