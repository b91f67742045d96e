package aqwb.util.local;

import aqwb.bean.wsextrato.Lancto;
import aqwb.bean.wsextrato.Saldo;
import aqwb.framework.bean.server.FrmServ_Objeto;
import aqwb.framework.erros.ControleErros_v01;
import aqwb.framework.utils.Utils_v01;
import aqwb.jca.extrato.REG_IN;
import aqwb.jca.extrato.REG_OUT;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Rotinas comuns aos servicos de extrato: o inicio do pedido (bloco de acesso excc__), as partes
 * comuns do XML de saida, a limpeza dos saldos vinculados e a leitura das respostas gravadas das
 * contas de teste.
 */
public class Utils {

	private static Logger log = Logger.getLogger(Utils.class);

	/**
	 * Produtos que compoem o saldo vinculado (o mesmo ProdPPCompoeSldVinc de ExtratoCC.ZeraCC).
	 */
	private static final String PRODUTOS_COMPOE_VINCULADO = ";965;966;970;971;982;987;988;";

	/**
	 * O inicio comum do pedido: o header e o bloco de acesso excc__, tipo 1 (trilha do cartao)
	 * quando ha referencia de cartao e o sistema de cartao e 'N', senao tipo 2 (agencia e conta).
	 * Os campos do tipo de extrato em diante ficam com o servico.
	 */
	public static void GravaInputGenerico(REG_IN regin, FrmServ_Objeto oFram) throws Exception {
		try {
			regin.setHdp__trx("EXTR");
			regin.setHdp__id("H01");
			regin.setHdp__perif("0");
			regin.setHdp__lu__respos("0");
			regin.setEx__cics__orig("0000");
			regin.setEx__sincrono("S");
			regin.setEx__rcode(" ");
			regin.setEx__cmsg("0000000");
			regin.setEx__checagem("EXTRWEB");
			regin.setEx__tam__texto(0);
			regin.setEx__versao("10");
			regin.setEx__rba__exlog("0000");
			regin.setEx__loc__saldo(" ");

			regin.setHdp__num__perif(Utils_v01.formataNumerico(oFram.getTPerif().getIdPerif(),8));
			regin.setEx__periferico(Utils_v01.formataNumerico(oFram.getTCanal().getIdCanal(),3)); // Canal de devolução
			regin.setEx__ag__destino(Utils_v01.formataNumerico(oFram.getTConta().getNumAgencia(),4));
			regin.setEx__sequencia(Utils_v01.formataNumerico("" + oFram.getTPerif().getNumSequencial(),6));
			regin.setExcc__i__qtd("000");
			regin.setExcc__i__razao((oFram.getTConta().getRazaoConta().equals("0") ? "0000" : oFram.getTConta().getRazaoConta()));
			regin.setEx__trm__origem(Utils_v01.formataNumerico(oFram.getTPerif().getNumAgOrigem(),4));

			// Se há referência de cartão e o sistema de cartão é 'N', será tipo 1 (dados da trilha)
			if (!Utils_v01.formataNumerico(oFram.getTCartao().getReferencia(),8).equals("00000000") &&
				oFram.getTWebCanais().getSisCartao().equals("N")) {

				regin.setExcc__i__tipo("1");
				regin.setExcc__tr2__bco(Utils_v01.formataNumerico(oFram.getTConta().getNumBanco(),4));
				regin.setExcc__tr2__ag(Utils_v01.formataNumerico(oFram.getTConta().getNumAgencia(),4));
				regin.setExcc__tr2__cta(Utils_v01.formataNumerico(oFram.getTConta().getNumConta(),7));
				regin.setExcc__tr2__dig(oFram.getTConta().getDigConta());
				regin.setExcc__tr2__sep(oFram.getTCartao().getSeparador());
				regin.setExcc__tr2__exp(Utils_v01.formataNumerico(oFram.getTCartao().getDtExpiracao(),4));
				regin.setExcc__tr2__serv(oFram.getTCartao().getTpContaCart());
				regin.setExcc__tr2__ref(Utils_v01.formataNumerico(String.valueOf(oFram.getTCartao().getReferencia()),8));
				regin.setExcc__tr2__via(oFram.getTCartao().getVia());
				regin.setExcc__tr2__urb(oFram.getTCartao().getUrb());
				regin.setExcc__tr2__tipo(oFram.getTCartao().getTpCartao());
				regin.setExcc__tr2__vstr(oFram.getTCartao().getVersaoTrilha());
			}
			// Caso contrário será tipo 2 (agência e conta)
			else {
				regin.setExcc__i__tipo("2"); // Acesso
				regin.setExcc__acs__ag(Utils_v01.formataNumerico(oFram.getTConta().getNumAgencia(),4));
				regin.setExcc__acs__cta(Utils_v01.formataNumerico(oFram.getTConta().getNumConta(),7));
				regin.setExcc__acs__senh("0000");
				regin.setExcc__acs__peri("000");
			}
		}
		catch (Exception e) {
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * Abre a raiz do XML de saida com o nome que o servico da (ex. "ExtratoCCorrente").
	 */
	public static void Monta_header_xml(FrmServ_Objeto oFram, StringBuffer buffer, String raiz) throws Exception {
		try {
			buffer.append("<" + raiz + ">");
		}
		catch (Exception e) {
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * Fecha a raiz aberta por Monta_header_xml.
	 */
	public static void Monta_FechaHeader_xml(FrmServ_Objeto oFram, StringBuffer buffer, String raiz) throws Exception {
		try {
			buffer.append("</" + raiz + ">");
		}
		catch (Exception e) {
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * O bloco Periferico: o canal da resposta, a agencia, a conta e o periferico do pedido.
	 */
	public static void Monta_periferico_xml(FrmServ_Objeto oFram, StringBuffer buffer, REG_OUT regout) throws Exception {
		try {
			buffer.append("<Periferico>");
			buffer.append("<Canal>" + Utils_v01.acertaMarkup(regout.getEx__periferico()) + "</Canal>");
			buffer.append("<Agencia>" +
				Utils_v01.acertaMarkup(Utils_v01.formataNumerico(oFram.getTConta().getNumAgencia(),4)) + "</Agencia>");
			buffer.append("<Conta>" +
				Utils_v01.acertaMarkup(Utils_v01.formataNumerico(oFram.getTConta().getNumConta(),7)) + "</Conta>");
			buffer.append("<IdPerif>" + Utils_v01.acertaMarkup(oFram.getTPerif().getIdPerif()) + "</IdPerif>");
			buffer.append("</Periferico>");
		}
		catch (Exception e) {
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * O bloco Mensagem: codigo de retorno, codigo e texto da mensagem do TRetorno.
	 */
	public static void Monta_Mensagem_xml(FrmServ_Objeto oFram, StringBuffer buffer, REG_OUT regout) throws Exception {
		try {
			buffer.append("<Mensagem>");
			buffer.append("<CodRetorno>" + Utils_v01.acertaMarkup(oFram.getTRetorno().getSCodRetorno()) + "</CodRetorno>");
			buffer.append("<CodMensagem>" + Utils_v01.acertaMarkup(oFram.getTRetorno().getSCodMsg()) + "</CodMensagem>");
			buffer.append("<Descricao>" + Utils_v01.acertaMarkup(oFram.getTRetorno().getSMensag()) + "</Descricao>");
			buffer.append("</Mensagem>");
		}
		catch (Exception e) {
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * O bloco Texto: o texto de acao da mensagem (os servicos o escrevem so quando nao houve erro).
	 */
	public static void Monta_Texto_xml(FrmServ_Objeto oFram, StringBuffer buffer) throws Exception {
		try {
			buffer.append("<Texto>" + Utils_v01.acertaMarkup(oFram.getTRetorno().getSAcao()) + "</Texto>");
		}
		catch (Exception e) {
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * Um Lancamento, como ExtratoMM.Monta_Lancto sem o bloco da CPMF.
	 */
	public static void Monta_Lancto(StringBuffer buffer, Lancto lancto, String periferico) throws Exception {
		try {
			buffer.append("<Lancamento id=\"" + Utils_v01.acertaMarkup(lancto.getCodigo()) + "\">");
			buffer.append("<IdLcto>" + lancto.getIdLcto() + "</IdLcto>");
			buffer.append("<Data>" + lancto.getData() + "</Data>");
			buffer.append("<Codigo>" + lancto.getCodigo() + "</Codigo>");
			buffer.append("<Abreviado>" + Utils_v01.acertaMarkup(lancto.getAbreviado()) + "</Abreviado>");
			buffer.append("<Completo>" + Utils_v01.acertaMarkup(lancto.getCompleto()) + "</Completo>");

			if (lancto.getHistorico() != null && !lancto.getHistorico().trim().equals(""))
				buffer.append("<Historico>" + Utils_v01.acertaMarkup(lancto.getHistorico()) + "</Historico>");

			buffer.append("<Docto>" + formataCodigo(lancto.getCodigo(),
													lancto.getDocto(),
													periferico) + "</Docto>");
			buffer.append("<Valor>" +
				Utils_v01.formataValorNumerico(lancto.getValor(),"###,##0.00") + "</Valor>");
			buffer.append("<Sinal>" + lancto.getSinal() + "</Sinal>");
			buffer.append("</Lancamento>");
		}
		catch (Exception e) {
			log.error("Erro ao montar o lancamento: " + e.getMessage(), e);
			ControleErros_v01.gravaErro(null, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * O numero do documento como e mostrado: "" para documento zero (ou vazio), senao com zeros a
	 * esquerda ate 7 digitos.
	 */
	public static String formataCodigo(String codigo, String docto, String periferico) throws Exception {
		try {
			if (docto == null || docto.trim().equals("") || Long.parseLong(docto.trim()) == 0)
				return "";
			return Utils_v01.formataNumerico(docto.trim(),7);
		}
		catch (Exception e) {
			log.error("Documento invalido [" + docto + "] do codigo " + codigo + ": " + e.getMessage(), e);
			ControleErros_v01.gravaErro(null, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * Tira dos saldos as linhas do saldo vinculado: o 985 e os produtos que o compoem.
	 */
	public static void LimpaVinc_Saldo(Vector saldos) throws Exception {
		try {
			int wcodigo = 0;
			// De tras para a frente, para que remover nao desloque os que faltam ver.
			for (int i = (saldos.size() - 1); i >= 0; i--) {
				wcodigo = ((Saldo)saldos.get(i)).getCodigo();
				if (wcodigo == 985 || PRODUTOS_COMPOE_VINCULADO.indexOf(";" + wcodigo + ";") >= 0)
					saldos.remove(i);
			}
		}
		catch (Exception e) {
			log.error("Erro ao limpar os saldos vinculados: " + e.getMessage(), e);
			ControleErros_v01.gravaErro(null, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * O HashMap gravado (ObjectOutputStream) no recurso do classpath com esse nome (os arquivos vao
	 * em src/main/resources). Nas respostas das contas de teste, "1" e o bean do extrato e "2" o
	 * REG_OUT.
	 */
	public static HashMap lePersisteHash(String nome) throws Exception {
		try (InputStream in = Utils.class.getClassLoader().getResourceAsStream(nome)) {
			if (in == null)
				throw new FileNotFoundException("Recurso " + nome + " nao encontrado no classpath");
			ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(in));
			return (HashMap) ois.readObject();
		}
		catch (Exception e) {
			log.error("Erro ao ler " + nome + ": " + e.getMessage(), e);
			ControleErros_v01.gravaErro(null, e.getMessage(), nome);
			throw e;
		}
	}
}
