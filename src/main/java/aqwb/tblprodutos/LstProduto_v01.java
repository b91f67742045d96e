package aqwb.tblprodutos;

/**
 * Uma linha da tabela de produtos (TBL_PRODUTO): o nome abreviado e o nome completo de um codigo
 * de saldo. Codigo "" quando o produto nao foi encontrado; nenhum campo e null.
 */
public class LstProduto_v01 {
	private String prdCodigo = "";
	private String prdAbreviado = "";
	private String prdNomeProduto = "";

	public LstProduto_v01() {}

	public String getPrdCodigo() {
		return prdCodigo;
	}
	public void setPrdCodigo(String prdCodigo) {
		this.prdCodigo = (prdCodigo == null ? "" : prdCodigo);
	}
	public String getPrdAbreviado() {
		return prdAbreviado;
	}
	public void setPrdAbreviado(String prdAbreviado) {
		this.prdAbreviado = (prdAbreviado == null ? "" : prdAbreviado);
	}
	public String getPrdNomeProduto() {
		return prdNomeProduto;
	}
	public void setPrdNomeProduto(String prdNomeProduto) {
		this.prdNomeProduto = (prdNomeProduto == null ? "" : prdNomeProduto);
	}
}
