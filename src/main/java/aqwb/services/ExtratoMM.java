/*
 * Queries a monthly account statement through a JCA proxy, paging through the back end's replies,
 * and returns it either as a result object or as an XML string. consultaExtratoMM builds the
 * request record with GravaInput and calls the proxy in a loop. For each reply, the le* readers
 * walk the byte buffer through a shared offset cursor and gather the client header, opening
 * balance, entries and running total in instance fields. MontaSaida copies the reply code and
 * message into the framework object and assembles the statement. consultaExtratoMMxml wraps that
 * call and renders the same data through the Monta_* helpers, which also read the regout left by
 * the last reply.
 */
package aqwb.services;

import aqwb.bean.wsextrato.Extratomm;
import aqwb.bean.wsextrato.IdCliMM;
import aqwb.bean.wsextrato.LanctoMensal;
import aqwb.bean.wsextrato.OutExtratoMMxml;
import aqwb.bean.wsextrato.SaldoAnterior;
import aqwb.bean.wsextrato.SaldoAtual;
import aqwb.framework.bean.server.FrmServ_Objeto;
import aqwb.framework.erros.ControleErros_v01;
import aqwb.framework.handler.msg.inclui.Msg_Inclui_v01;
import aqwb.framework.utils.Utils_v01;
import aqwb.jca.extrato.JCAExtratoProxy;
import aqwb.jca.extrato.REG_IN;
import aqwb.jca.extrato.REG_OUT;
import aqwb.tblhistorico.LstHistorico_v01;
import aqwb.tblhistorico.TblHistorico_v01;
import aqwb.tblmensagem.LstMensagem_v01;
import aqwb.tblmensagem.TblMensagem_v01;
import aqwb.util.local.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Fields are set only when the object is built and are never reset, so a second query on the same
 * instance starts with the previous query's entries, balances and client data.
 */
public class ExtratoMM {
	
	private static Logger log = Logger.getLogger(ExtratoMM.class);
	
	/**
	 * Byte cursor into the current reply buffer. It is set to 120 for each reply and advanced by
	 * every le* reader, so the readers must run in the order the data is laid out.
	 */
	private int offset;
	/**
	 * Record type character of the current group, written by leTipoQtde and tested by the loop
	 * that follows it.
	 */
	private String tiporeg;
	/**
	 * Number of records in the current group, read by leTipoQtde as a 2-byte number.
	 */
	private int qtdereg;
	/**
	 * Signed running total across all pages: the opening balance plus every entry value.
	 * MontaSaida turns it into the closing balance.
	 */
	private BigDecimal wSaldoAtual=new BigDecimal(0);
	private SaldoAnterior saldoanterior=new SaldoAnterior();
	private SaldoAtual saldoatual = new SaldoAtual();
	/**
	 * LanctoMensal objects in the order they were read; the date of the last one becomes the
	 * closing balance date.
	 */
	private Vector lanctos = new Vector();
	/**
	 * Filled only from the first page, when the request restart key is all zeros.
	 */
	private IdCliMM idclimm = new IdCliMM();
	
	// Input do método
	private int wqtderegistroslidos;
	/**
	 * "T" keeps paging until the back end stops; "B" stops once wqtderegistros records have been
	 * read.
	 */
	private String wtiporetorno;
	private int wqtderegistros;
	private String wfuncao;
	private String wdatainicial;
	private String wdatafinal;
	private String wcobra_extrato;
	private String wrestart;
	private String wvalida;
	
	/**
	 * One request record reused for every page; between calls only its restart key changes.
	 */
	private REG_IN regin = new REG_IN();
	/**
	 * Last proxy reply, still read by the XML helpers after consultaExtratoMM returns.
	 */
	private REG_OUT regout;
	private FrmServ_Objeto oFram;

	public Extratomm consultaExtratoMM(String tiporetorno, int qtderegistros, String funcao,
			String datainicial, String datafinal, String cobra_extrato, String restart, String valida,
			FrmServ_Objeto ObjFrmwork) throws Exception{
		try {
			
			wtiporetorno = tiporetorno;
			wqtderegistros = qtderegistros;
			wfuncao = funcao;
			
			wdatainicial = datainicial;
			wdatafinal = datafinal;
			wcobra_extrato = cobra_extrato;
			wrestart = restart;
			wvalida = valida;
			oFram = ObjFrmwork;
			
			/*Conta de teste: devolve a resposta gravada em arquivo*/	
			if(oFram.getTConta().getNumAgencia().equals("9999") && 
				oFram.getTConta().getNumConta().equals("999999") &&
				oFram.getTConta().getSenhaInformada().equals("999999") &&
				oFram.getTConta().getIdentPositiva().equals("999999")) {
				
				// For the fixed test credentials, entry "1" of the persisted hash is returned as
				// the result and entry "2" is kept as regout, so the XML helpers still find a
				// reply; the proxy is never called.
				HashMap Hasteste = Utils.lePersisteHash("retExtratoMM.hsm");
				regout = (REG_OUT)Hasteste.get("2");
				return (Extratomm)Hasteste.get("1");
			}
			
			JCAExtratoProxy aProxy = new JCAExtratoProxy();
			
			// Validates the inputs and fills regin; an invalid function, charge flag or restart
			// key throws here, before any call to the back end.
			GravaInput();
			// Counts opening-balance and entry records together; the "B" paging test compares this
			// count with wqtderegistros.
			wqtderegistroslidos = 0;
			while (true) {  //*** Começa o loop ***
				// Codes "E", "I" and blank end the query at once, returning whatever earlier pages
				// accumulated.
				regout = aProxy.Extrato(regin);
				// Erro, informação ou retorno vazio: devolve o que já foi lido
				if (regout.getEx__rcode().equals("E")) {
					return MontaSaida(ObjFrmwork);
				} else if (regout.getEx__rcode().equals("I")){
					return MontaSaida(ObjFrmwork);
				} else if (regout.getEx__rcode().equals(" ")){
					return MontaSaida(ObjFrmwork);
				}
				
				// Variable data starts at byte 120 and runs for Ex__tam__texto bytes. For example,
				// a length of 230 stops reading once offset reaches 350. On the first page the
				// 40-byte client header comes first.
				offset = 120;
				
				// Guarda quando é a / primeira vez /
				if (regin.getEx__restart().equals("0000000000000000000000"))
					leIDCli(regout.getBytes());
				
				// Lê os ítens
				while (true) {
					// Each group is a type character plus a count, followed by that many records;
					// groups repeat until the text length is used up.
					leTipoQtde(regout.getBytes());
					
					for (int i=0; i < qtdereg; i++) {
						
						// Only type '1' records are parsed; any other type is just logged.
						switch (tiporeg.charAt(0)) {
							case '1':
								leTipoVar1(regout.getBytes(),regout.getEx__funcao());
								break;
							default:
								log.error("Passou sem tipo previsto");
								break;
						}
					}
					// The end test runs after a whole group, so the text length is expected to end
					// on a group boundary.
					if (offset >= 120 + regout.getEx__tam__texto())
						break;
				}
				
				// Copies the reply's restart key into the request, so the next call resumes where
				// this reply stopped.
				regin.setEx__restart(regout.getEx__restart());
				
				// Com rcode "O", pede a próxima parte do EXTRATO
				if (regout.getEx__rcode().equals("O")) {
					// Example: with "B" and 50 requested, a page that brings the count to 40 with
					// rcode "O" triggers another call. At 60 the loop stops even if more remain,
					// and the returned restart key lets the caller continue later.
					if (wtiporetorno.equals("T")) 
						continue;
					if (wtiporetorno.equals("B") && 
							wqtderegistroslidos < wqtderegistros) 
						continue;
				}
				
				TrataExcecao();
				
				break;
			}  // *** Termina do loop ***

			return MontaSaida(ObjFrmwork);
		}
		catch (Exception e) {
			//gravar no banco de dados
			ControleErros_v01.gravaErro(ObjFrmwork, e.getMessage(), "");
			// Each catch on the way up records the message before rethrowing, so a helper's
			// failure is recorded once per level it passes through.
			throw e;
		}
	}

	/**
	 * Fills the fixed header fields of regin, chooses between card-track and agency/account
	 * identification, and validates and copies the caller's inputs. It must run before the first
	 * proxy call.
	 */
	private void GravaInput() throws Exception {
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
			
			// Framework values are formatted to fixed widths (8, 3, 4 and 6 positions) before
			// going into the record.
			regin.setHdp__num__perif(Utils_v01.formataNumerico(oFram.getTPerif().getIdPerif(),8));
			regin.setEx__periferico(Utils_v01.formataNumerico(oFram.getTCanal().getIdCanal(),3)); // Canal de devolução
			regin.setEx__ag__destino(Utils_v01.formataNumerico(oFram.getTConta().getNumAgencia(),4));
			regin.setEx__sequencia(Utils_v01.formataNumerico("" + oFram.getTPerif().getNumSequencial(),6));
			regin.setExmm__i__qtd("000");
			// A razao of "0" is sent as "0000"; any other value is passed as received.
			regin.setExmm__i__razao((oFram.getTConta().getRazaoConta().equals("0") ? "0000" : oFram.getTConta().getRazaoConta()));
			regin.setEx__trm__origem(Utils_v01.formataNumerico(oFram.getTPerif().getNumAgOrigem(),4));
			
			// Se há referência de cartão e o sistema de cartão é 'N', será tipo 1 (dados da trilha)
			if (!Utils_v01.formataNumerico(oFram.getTCartao().getReferencia(),8).equals("00000000") && 
				oFram.getTWebCanais().getSisCartao().equals("N")) {
				
				// Type 1 identifies the customer by card data. It is chosen only when the
				// reference formats to something other than eight zeros and the card system is
				// "N".
				regin.setExmm__i__tipo("1");
				regin.setExmm__tr2__bco(Utils_v01.formataNumerico(oFram.getTConta().getNumBanco(),4));
				regin.setExmm__tr2__ag(Utils_v01.formataNumerico(oFram.getTConta().getNumAgencia(),4));
				regin.setExmm__tr2__cta(Utils_v01.formataNumerico(oFram.getTConta().getNumConta(),7));
				regin.setExmm__tr2__dig(oFram.getTConta().getDigConta());
				regin.setExmm__tr2__sep(oFram.getTCartao().getSeparador());
				regin.setExmm__tr2__exp(Utils_v01.formataNumerico(oFram.getTCartao().getDtExpiracao(),4));
				regin.setExmm__tr2__serv(oFram.getTCartao().getTpContaCart());
				regin.setExmm__tr2__ref(Utils_v01.formataNumerico(String.valueOf(oFram.getTCartao().getReferencia()),8));
				regin.setExmm__tr2__via(oFram.getTCartao().getVia());
				regin.setExmm__tr2__urb(oFram.getTCartao().getUrb());
				regin.setExmm__tr2__tipo(oFram.getTCartao().getTpCartao());
				regin.setExmm__tr2__vstr(oFram.getTCartao().getVersaoTrilha());
			} 
			// Caso contrário será tipo 2 (agência e conta)
			else {
				// Type 2 identifies the customer by agency and account. The password field starts
				// as zeros and is replaced only when valida is exactly "1".
				regin.setExmm__i__tipo("2"); // Acesso
				regin.setExmm__acs__ag(Utils_v01.formataNumerico(oFram.getTConta().getNumAgencia(),4));
				regin.setExmm__acs__cta(Utils_v01.formataNumerico(oFram.getTConta().getNumConta(),7));
				regin.setExmm__acs__senh("0000");
				regin.setExmm__acs__peri("000");
			}
			regin.setEx__tipo__extr("D");
			regin.setExmm__i__datainicial(wdatainicial);
			regin.setExmm__i__datafinal(wdatafinal);
			// Se a data final vem nula ou 0 segue com a data corrente
			if (wdatafinal != null && 
				!wdatafinal.equals("") && 
				!wdatafinal.equals("0") && 
				Integer.parseInt(wdatafinal) != 0)
				regin.setExmm__i__datafinal(wdatafinal);
			else {
				// Null, "", "0" or any all-zero number such as "000000" gives today's date as
				// ddMMyy. Non-numeric text makes parseInt throw, which the catch records and
				// rethrows.
				SimpleDateFormat df = new SimpleDateFormat("ddMMyy");
				Date dt = new Date();
				regin.setExmm__i__datafinal(df.format(dt));
			}
			// The function must be exactly two characters. leTipoVar1 tests its first character
			// and Monta_Lanctos_xml parses it as an integer.
			if (wfuncao.length() != 2) {
				ControleErros_v01.gravaErro(oFram, "Função Inválida", "");
				throw new Exception ("Função Inválida");
			}
			regin.setEx__funcao(wfuncao);
			
			if (wcobra_extrato.equals("S") || wcobra_extrato.equals("N")) {
				regin.setEx__cobra__extr(wcobra_extrato);
			} else {
				ControleErros_v01.gravaErro(oFram, "Cobra Extrato deve ser 'S' ou 'N'", "");
				throw new Exception("Cobra Extrato deve ser 'S' ou 'N'");
			}
			
			// An empty restart key means start from the beginning: 22 zeros, the same value that
			// makes consultaExtratoMM read the client header.
			if (wrestart.equals("")) 
				wrestart = "0000000000000000000000";

			if (wrestart.length() == 22) 
				regin.setEx__restart(wrestart);
			else {
				ControleErros_v01.gravaErro(oFram, "Restart com tamanho Inválido", "");
				throw new Exception ("Restart com tamanho Inválido");
			}
			regin.setEx__rest__comp("0000000");
			// Valida se há senha
			regin.setEx__senha__id(wvalida != null && !wvalida.equals("0") ? "1" : "0");
			if ("1".equals(wvalida))
				regin.setExmm__acs__senh(oFram.getTConta().getSenhaInformada());
		}
		catch (Exception e) {
			//gravar no banco de dados
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}
	
	/**
	 * Builds the returned statement from the last reply and from the fields the readers
	 * accumulated. It also writes the return code, message and action into the framework object.
	 */
	private Extratomm MontaSaida(FrmServ_Objeto ObjFrmwork) throws Exception {
		try {
			//Monta o Header de Saída
			ObjFrmwork.getTRetorno().setSCodMsg(regout.getEx__cmsg());
			ObjFrmwork.getTRetorno().setSCodRetorno(regout.getEx__rcode());
			
			// A blank reply code is reported as "E" with a fixed message code. Only the framework
			// return changes; regout keeps the blank.
			if (ObjFrmwork.getTRetorno().getSCodRetorno().equals(" ")) {
				ObjFrmwork.getTRetorno().setSCodRetorno("E");
				ObjFrmwork.getTRetorno().setSCodMsg("F000001");
			}
			LstMensagem_v01 Msg = TblMensagem_v01.getMensagem(ObjFrmwork.getTRetorno().getSCodMsg(),
															  ObjFrmwork.getTCanal().getIdCanal());
			// The message is looked up by code and channel. An empty lookup code means no entry,
			// and a fallback text with the raw code is used.
			if (Msg.getMsgCodigo().equals("")) {
				ObjFrmwork.getTRetorno().setSMensag("Descricao nao disponivel para o codigo " + regout.getEx__cmsg());
				ObjFrmwork.getTRetorno().setSAcao("");
				
			} else {
				ObjFrmwork.getTRetorno().setSMensag(Msg.getMsgDescricao());
				ObjFrmwork.getTRetorno().setSAcao(Msg.getMsgAcao());
			}
			Extratomm ObjExtrato = new Extratomm();
			
			ObjExtrato.setFrmHeaderOutput(Msg_Inclui_v01.geraMsgXML(ObjFrmwork));  // -Saida-
			
			// The client header is always attached. The balance and entry block below runs only if
			// the opening balance is non-zero, the running total's integer part is non-zero (a
			// total of 0.40 counts as zero) or an entry exists.
			ObjExtrato.setIdclimm(idclimm);
			
			// Se pelo menos um desses tipos de dados contém registros o processo vai
			// adicionando a partir do saldo anteior, seguido de lanctos e finalmente saldoatual
			if (saldoanterior.getValor() != 0 ||
				wSaldoAtual.intValue() != 0 ||
				lanctos.size() != 0) {
				// Se não existe aviso de lançamento o saldo anterior e o saldo atual ficam nulos
				if (lanctos.size() == 0 && saldoanterior.getData() == null) {
					// With no entries and no opening-balance date, both balances are left null.
					ObjExtrato.setSaldoanterior(null);
					ObjExtrato.setSaldoatual(null);
				}
				else {
					if (saldoanterior.getData() != null)
						ObjExtrato.setSaldoanterior(saldoanterior);
					if (lanctos.size() > 0) {
						// Example: opening 100.00 plus entries of -30.00 and -85.50 gives a total
						// of -115.50 + 100.00 = -15.50. That is stored as value 15.50 with sign
						// "-", dated on the last entry.
						saldoatual.setData(((LanctoMensal)lanctos.get(lanctos.size()-1)).getData());
						saldoatual.setValor(wSaldoAtual.doubleValue() < 0 ? 
								(wSaldoAtual.doubleValue() * -1) : (wSaldoAtual.doubleValue()));
						saldoatual.setSinal((wSaldoAtual.doubleValue() < 0 ? "-" : "+"));
					}
					else {
						// With no entries, the closing balance repeats the opening balance.
						saldoatual.setData(saldoanterior.getData());
						saldoatual.setValor(saldoanterior.getValor());
						saldoatual.setSinal(saldoanterior.getSinal());
					}
					ObjExtrato.setSaldoatual(saldoatual);
				}
				// Array de Lanctos
				if (lanctos.size() > 0) {
					// copyInto keeps the read order in the array.
					ObjExtrato.setLanctos(new LanctoMensal[lanctos.size()]);
					lanctos.copyInto(ObjExtrato.getLanctos());
				}
			}
			// The restart key of the last reply is returned so the caller can ask for the next
			// part later.
			ObjExtrato.setRestart(regout.getEx__restart());
			return ObjExtrato;
		}
		catch (Exception e) {
			//gravar no banco de dados
			ControleErros_v01.gravaErro(ObjFrmwork, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * Reads the 40-byte client header: 1-byte identifier, 3-byte razao, 4-byte account, then 32
	 * bytes of name. Negative numbers are stored as their absolute value.
	 */
	private void leIDCli(byte [] ba) throws Exception {
		try {
			String ex_idcli = Utils_v01.leBufferJcaDiretoString(offset+0, ba, 1); // VL-ID
			int ex_razao = Utils_v01.leBufferJcaDiretoInt(offset+1, ba, 3);
			ex_razao = (ex_razao < 0 ? -ex_razao : ex_razao);
			int ex_contaex = Utils_v01.leBufferJcaDiretoInt(offset+4, ba, 4);
			ex_contaex = (ex_contaex < 0 ? -ex_contaex : ex_contaex);
			String ex_nomecli = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset+8, ba, 32));
			idclimm.setIdcli(ex_idcli);
			idclimm.setRazao(ex_razao);
			idclimm.setContaex(ex_contaex);
			idclimm.setNomecli(ex_nomecli);
			offset += 40;
		}
		catch (Exception e) {
			//gravar no banco de dados
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * A group header is 3 bytes: 1 type character and a 2-byte count.
	 */
	private void leTipoQtde(byte [] ba) throws Exception {
		try {
			tiporeg = Utils_v01.leBufferJcaDiretoString(offset+0, ba, 1);
			qtdereg = Utils_v01.leBufferJcaDiretoInt(offset+1, ba, 2);
			offset += 3;
		}
		catch (Exception e) {
			//gravar no banco de dados
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * Reads one record: 1 id byte, 4-byte date, 3-byte code, 4-byte document and an 8-byte value
	 * with 2 decimals. It then adds either an opening balance or an entry and advances offset past
	 * everything it consumed.
	 */
	private void leTipoVar1(byte [] ba, String funcao) throws Exception {
		try {
		    // The id byte becomes two hex digits. A low digit of "0" marks the opening balance;
		    // otherwise that digit becomes IdLcto. A non-zero high digit means 32 bytes of origin
		    // text follow. For example, "25" is entry 5 with text and "00" is the opening balance.
		    String l_id_ext = Utils_v01.CharToHexString((char) ba[offset], 2); // Usando para tratar dado binário
			int l_data_p = Utils_v01.leBufferJcaDiretoInt(offset+1, ba, 4);
			l_data_p = (l_data_p < 0 ? -l_data_p : l_data_p);
			int l_codigo = Utils_v01.leBufferJcaDiretoInt(offset+5, ba, 3);
			l_codigo = (l_codigo < 0 ? -l_codigo : l_codigo);
			int l_docto = Utils_v01.leBufferJcaDiretoInt(offset+8, ba, 4);
			l_docto = (l_docto < 0 ? -l_docto : l_docto);

			BigDecimal l_valor = Utils_v01.leBufferJcaDiretoBigdecimal(offset+12, ba, 8, 2);
			
			int incrCPMF = 0;
			int incrHistorico = 0;
			int l_data_ipmf = 0;
			double l_valor_ipmf = 0;
			// A function starting with '0' adds a 12-byte block (4-byte date, 8-byte value) right
			// after the fixed 20 bytes.
			if (funcao.charAt(0) == '0') {
				l_data_ipmf = Utils_v01.leBufferJcaDiretoInt(offset+20, ba, 4);
				l_data_ipmf = (l_data_ipmf < 0 ? -l_data_ipmf : l_data_ipmf);
				l_valor_ipmf = Utils_v01.leBufferJcaDiretoDouble(offset+24, ba, 8, 2);
				incrCPMF = 12;
			}
			// acumula saldo anterior
			if (l_id_ext.substring(1).equals("0")) {
				// A later opening-balance record replaces the earlier one, and its value also goes
				// into the running total. This branch advances only 20 bytes plus the 12-byte
				// block.
				SaldoAnterior lancto = new SaldoAnterior();
				lancto.setData(Utils_v01.GeraDataDMY("" + l_data_p, "ddMMyy", "dd/MM/yyyy"));
				lancto.setValor(l_valor.doubleValue() < 0 ? (l_valor.doubleValue() * -1) : (l_valor.doubleValue()));
				lancto.setSinal(l_valor.doubleValue() < 0 ? "-" : "+");
				saldoanterior = lancto;
				wSaldoAtual = wSaldoAtual.add(l_valor);
			}
			else {
				// Monta lancto
				LanctoMensal lancto = new LanctoMensal();
				lancto.setIdLcto(Integer.parseInt(l_id_ext.substring(1)));
				lancto.setData(Utils_v01.GeraDataDMY("" + l_data_p, "ddMMyy", "dd/MM/yyyy"));
				lancto.setCodigo("" + l_codigo);
				// The code is padded to 5 positions for the history lookup. The debit or credit
				// texts are chosen by the value's sign, and "COD. LANC. " plus the code is used
				// when the lookup is empty or both texts are blank.
				LstHistorico_v01 historico = 
					TblHistorico_v01.getHistorico(Utils_v01.formataNumerico(lancto.getCodigo(),5));
				if (historico.getHistCodigo().equals("")) {
					lancto.setAbreviado("COD. LANC. ".concat(lancto.getCodigo()));
					lancto.setCompleto("COD. LANC. ".concat(lancto.getCodigo()));
				}
				else {
					lancto.setAbreviado(l_valor.doubleValue() < 0 ? 
											historico.getHistDeb15().trim() : 
											historico.getHistCred15().trim());
					lancto.setCompleto(l_valor.doubleValue() < 0 ? 
											historico.getHistDeb24().trim() : 
											historico.getHistCred24().trim());
					if (lancto.getAbreviado().trim().equals("") && lancto.getCompleto().trim().equals("")) {
						lancto.setAbreviado("COD. LANC. ".concat(lancto.getCodigo()));
						lancto.setCompleto("COD. LANC. ".concat(lancto.getCodigo()));
					}
				}
				
				// Fields for the extra block are set only when that block was read and its date is
				// above zero.
				if (funcao.charAt(0) == '0' && l_data_ipmf > 0) {
					lancto.setDatacpmf(Utils_v01.GeraDataDMY("" + l_data_ipmf, "ddMMyy", "dd/MM/yyyy"));
					lancto.setValorcpmf(l_valor_ipmf < 0 ? (l_valor_ipmf * -1) : (l_valor_ipmf));
					lancto.setSinalCPMF(l_valor_ipmf < 0 ? "-" : "+");
				}
				
				if (l_id_ext.charAt(0) != '0') {
					// The origin text comes after the 12-byte block when that block is present.
					String l_origem = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset+20+incrCPMF, ba, 32));
					lancto.setHistorico(l_origem.trim());
					incrHistorico = 32;
				}
				lancto.setDocto(String.valueOf(l_docto));
				lancto.setValor(l_valor.doubleValue() < 0 ? (l_valor.doubleValue() * -1) : (l_valor.doubleValue()));
				lancto.setSinal(l_valor.doubleValue() < 0 ? "-" : "+");
				lanctos.add(lancto);
				// acumula saldo atual
				wSaldoAtual = wSaldoAtual.add(l_valor);
			}
			// Incremented for opening balances as well as entries.
			wqtderegistroslidos++;
			// Example: function "01" with id hex "15" consumes 20+12+32 = 64 bytes; function "11"
			// with id hex "05" consumes 20.
			offset += 20+incrCPMF+incrHistorico;
		}
		catch (Exception e) {
			//gravar no banco de dados
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}

	private void TrataExcecao() throws Exception {
	}
	
	/**
	 * Runs the same query and writes header, periferico, controls, client, entries, message, text
	 * and closing tags into one XML string. It returns that string with the framework header
	 * output.
	 */
	public OutExtratoMMxml consultaExtratoMMxml(String tiporetorno, int qtderegistros, String funcao,
			String datainicial, String datafinal, String cobra_extrato, String restart, String valida,
			FrmServ_Objeto ObjFrmwork) throws Exception {
		
		try {
			Extratomm extrato = consultaExtratoMM(tiporetorno, qtderegistros, funcao,
												  datainicial, datafinal, cobra_extrato, 
												  restart, valida, ObjFrmwork);
			// True when the reply code is "I" or "E". A blank code is not, because MontaSaida
			// changed only the framework return, not regout.
			boolean wdeuErro = "IE".indexOf(regout.getEx__rcode()) >= 0;
			StringBuffer buffer = new StringBuffer(1024);
			
			// Monta parte inicial do XML
			Utils.Monta_header_xml(ObjFrmwork, buffer, "ExtratoMensal"); 	
			Utils.Monta_periferico_xml(ObjFrmwork, buffer, regout);
			
			// Monta conteúdo se não houve erro ou exception
			if (!wdeuErro) {
				// Controls and client data are written only without an error; the entry section
				// also needs an entries array.
				Monta_Controles_xml(buffer, extrato);
				Monta_DadosCliente_xml(buffer);
				if (extrato.getLanctos() != null &&
					(extrato.getLanctos().length != 0 || extrato.getSaldoanterior().getValor() > 0))
					Monta_Lanctos_xml(buffer, extrato); 
			}
			
			// The message section is written whether or not an error occurred.
			Utils.Monta_Mensagem_xml(ObjFrmwork, buffer, regout);
			
			if (!wdeuErro) 
				// Texto que somente é apresentado em caso de não haver erro
				Utils.Monta_Texto_xml(ObjFrmwork, buffer);
			
			// Fecha o grande header XML
			Utils.Monta_FechaHeader_xml(ObjFrmwork, buffer, "ExtratoMensal");
			// Retorna via objeto
			OutExtratoMMxml retorno = new OutExtratoMMxml();
			retorno.setStringXML(buffer.toString());
			retorno.setFrmHeaderOutput(extrato.getFrmHeaderOutput());
			return retorno;
		}
		catch (Exception e) {
			ControleErros_v01.gravaErro(ObjFrmwork, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * Example: 3 entries give a count of 5; no entries give 0.
	 */
	private void Monta_Controles_xml(StringBuffer buffer, Extratomm extrato) throws Exception {
		try {
			int qtdelanctos = 0;
			if (extrato.getLanctos() != null && extrato.getLanctos().length > 0)
				qtdelanctos += (extrato.getLanctos().length+2);

			buffer.append("<Controles>");					
			buffer.append("<QtdeLancDevolv>" + qtdelanctos + "</QtdeLancDevolv>");
			buffer.append("<CtrlCont>" + regout.getEx__restart() + "</CtrlCont>");
			buffer.append("<CtrlContCompl>" + regout.getEx__rest__comp() + "</CtrlContCompl>");
			buffer.append("</Controles>");
		}
		catch (Exception e) {
			//gravar no banco de dados
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}

	private void Monta_DadosCliente_xml(StringBuffer buffer) throws Exception {
		try {
			buffer.append("<DadosCliente>");
			
			// An account of 0 is written as the literal text null.
			if (idclimm.getContaex() == 0) {
				buffer.append("<CtaExtr>null</CtaExtr>");
			}
			else {
				buffer.append("<CtaExtr>" + 
					Utils_v01.formataNumerico(String.valueOf(idclimm.getContaex()),7) + "</CtaExtr>");
			}
			
			buffer.append("<Razao>" + 
				Utils_v01.formataNumerico(String.valueOf(idclimm.getRazao()),4) + "</Razao>");
				
			buffer.append("<Nome>" + 
						Utils_v01.acertaMarkup(idclimm.getNomecli()) + "</Nome>");
			
			buffer.append("</DadosCliente>");
		}
		catch (Exception e) {
			//gravar no banco de dados
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}

	private void Monta_Lanctos_xml(StringBuffer buffer, Extratomm extrato) throws Exception {
		try {
			// The function is parsed as an integer, so "01" and "11" match 1 and 11, and "03" and
			// "13" match 3 and 13. Every other value gets the savings id.
			if (Integer.parseInt(wfuncao) == 1 || Integer.parseInt(wfuncao) == 11)
				buffer.append("<Lancamentos id=\"MensalCCorrente\">");
			else if (Integer.parseInt(wfuncao) == 3 || Integer.parseInt(wfuncao) == 13)
				buffer.append("<Lancamentos id=\"MensalCInvestimento\">");
			else buffer.append("<Lancamentos id=\"MensalCPoupanca\">"); // Se for poupança
			
			if (extrato.getSaldoanterior() != null) {
				buffer.append("<SaldoAnterior>");
				buffer.append("<Data>" + extrato.getSaldoanterior().getData() + "</Data>");
				buffer.append("<Valor>" + 
					Utils_v01.formataValorNumerico(extrato.getSaldoanterior().getValor(),"###,##0.00") + "</Valor>");
				buffer.append("<Sinal>" + extrato.getSaldoanterior().getSinal() + "</Sinal>");
				buffer.append("</SaldoAnterior>");
			}	
			// Entries are written in read order, between the opening and closing balances.
			for (int i = 0; i < extrato.getLanctos().length; i++)
				Monta_Lancto(buffer, extrato.getLanctos()[i]);
			
			buffer.append("<SaldoAtual>");
			buffer.append("<Data>" + extrato.getSaldoatual().getData() + "</Data>");
			buffer.append("<Valor>" + 
				Utils_v01.formataValorNumerico(extrato.getSaldoatual().getValor(),"###,##0.00") + "</Valor>");
			buffer.append("<Sinal>" + extrato.getSaldoatual().getSinal() + "</Sinal>");
			buffer.append("</SaldoAtual>");
			
			buffer.append("</Lancamentos>");
		}
		catch (Exception e) {
			//gravar no banco de dados
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * Writes one entry element. The Historico element appears only when its text is not blank, and
	 * the three extra-block elements only when that date is not blank.
	 */
	private void Monta_Lancto(StringBuffer buffer, LanctoMensal lancto) throws Exception {
		try {
			buffer.append("<Lancamento id=\"" + lancto.getCodigo() + "\">");
			buffer.append("<IdLcto>" + lancto.getIdLcto() + "</IdLcto>");
			buffer.append("<Data>" + lancto.getData() + "</Data>");
			buffer.append("<Codigo>" + lancto.getCodigo() + "</Codigo>");
			buffer.append("<Abreviado>" + Utils_v01.acertaMarkup(lancto.getAbreviado()) + "</Abreviado>");
			buffer.append("<Completo>" + Utils_v01.acertaMarkup(lancto.getCompleto()) + "</Completo>");
			
			if (lancto.getHistorico() != null && !lancto.getHistorico().trim().equals("")) 
				buffer.append("<Historico>" + Utils_v01.acertaMarkup(lancto.getHistorico()) + "</Historico>");
			
			// The document text is built from the entry code, the document number and the
			// periferico field of the last reply.
			buffer.append("<Docto>" + Utils.formataCodigo(lancto.getCodigo(), 
															lancto.getDocto(), 
															regout.getEx__periferico()) + "</Docto>");
			buffer.append("<Valor>" + 
				Utils_v01.formataValorNumerico(lancto.getValor(),"###,##0.00") + "</Valor>");
			buffer.append("<Sinal>" + lancto.getSinal() + "</Sinal>");
			
			if (lancto.getDatacpmf() != null && !lancto.getDatacpmf().trim().equals("")) {
				buffer.append("<DtaCPMF>" + lancto.getDatacpmf() + "</DtaCPMF>");
				buffer.append("<VlrCPMF>" + 
					Utils_v01.formataValorNumerico(lancto.getValorcpmf(),"###,##0.00") + "</VlrCPMF>");
				buffer.append("<SinalCPMF>" + lancto.getSinalCPMF() + "</SinalCPMF>");
			}
			buffer.append("</Lancamento>");
		}
		catch (Exception e) {
			//gravar no banco de dados
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}
}
