package aqwb.framework.bean.server;

/**
 * O contexto do framework de um pedido: as partes lidas do frmHeaderInput
 * (Frm_FuncaoServer_v01.getObjComplexo) e o retorno que os servicos preenchem. As partes existem
 * sempre, vazias quando o header nao as traz.
 */
public class FrmServ_Objeto {
	private FrmServ_Conta tConta = new FrmServ_Conta();
	private FrmServ_Perif tPerif = new FrmServ_Perif();
	private FrmServ_Canal tCanal = new FrmServ_Canal();
	private FrmServ_Cartao tCartao = new FrmServ_Cartao();
	private FrmServ_WebCanais tWebCanais = new FrmServ_WebCanais();
	private FrmServ_Retorno tRetorno = new FrmServ_Retorno();

	public FrmServ_Objeto() {}

	public FrmServ_Conta getTConta() {
		return tConta;
	}
	public FrmServ_Perif getTPerif() {
		return tPerif;
	}
	public FrmServ_Canal getTCanal() {
		return tCanal;
	}
	public FrmServ_Cartao getTCartao() {
		return tCartao;
	}
	public FrmServ_WebCanais getTWebCanais() {
		return tWebCanais;
	}
	public FrmServ_Retorno getTRetorno() {
		return tRetorno;
	}
}
