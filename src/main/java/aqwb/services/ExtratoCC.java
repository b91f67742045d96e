/*
 * Builds a checking and savings account statement by calling the extract proxy page by page and
 * decoding each reply's byte area into balances, tied amounts and entries held in instance fields.
 * consultaExtratoCC stores its arguments and fills regin through GravaInput. It then loops, with
 * the le* readers pulling each page's records from a shared offset cursor and appending them to
 * the vectors and running BigDecimal sums. When paging stops, TrataExcecao may prune the collected
 * data and MontaSaida copies the fields into an Extratocc. consultaExtratoCCxml runs the same flow
 * and serializes the result, plus regout and idclicc, into an XML string through the Monta_*_xml
 * builders.
 */
package aqwb.services;

import aqwb.bean.wsextrato.Extratocc;
import aqwb.bean.wsextrato.IdCliCC;
import aqwb.bean.wsextrato.Lancto;
import aqwb.bean.wsextrato.LanctosDiversos;
import aqwb.bean.wsextrato.OutExtratoCCxml;
import aqwb.bean.wsextrato.Saldo;
import aqwb.bean.wsextrato.SaldoAnterior;
import aqwb.bean.wsextrato.SaldoAtual;
import aqwb.bean.wsextrato.Vinculado;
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
import aqwb.tblprodutos.LstProduto_v01;
import aqwb.tblprodutos.TblProduto_v01;
import aqwb.util.local.Utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * All parsed values live in instance fields, and nothing empties the vectors when
 * consultaExtratoCC starts, so one instance carries one statement. The XML builders read the
 * regout and idclicc left by the last consultaExtratoCC run.
 */
public class ExtratoCC {
	private static Logger log = Logger.getLogger(ExtratoCC.class);
///////////////////////////////////////// DECLARACOES
	private int offset;
	/**
	 * Type and record count of the current group, read by leTipoQtde. The first char of tiporeg
	 * selects the reader for each record in the group.
	 */
	private String tiporeg;
	private int qtdereg;
	
	/**
	 * Running checking balance: the previous-balance value (entry id digit 0) plus every checking
	 * entry value, summed exactly in BigDecimal.
	 */
	private BigDecimal wSaldoAtual= new BigDecimal(0);
	/**
	 * Savings counterpart: the previous-balance value with id digit 5 plus every entry whose id
	 * digit is 5 or above.
	 */
	private BigDecimal wSaldoAtualPoup = new BigDecimal(0);

	/**
	 * Saldo rows in arrival order, including the inserted 977 and 973 header rows. The Zera
	 * methods and acertaTotaisLetras edit or remove rows by code.
	 */
	private Vector saldos = new Vector();
	/**
	 * Vinculado rows built from type 3 records.
	 */
	private Vector vinculados = new Vector();
	/**
	 * Lancto lists filled by leTipoLancto, routed by the second hex digit of each record's id
	 * byte.
	 */
	private Vector lanctosDiversos = new Vector();
	private Vector lanctosDiversosPoup = new Vector();
	private Vector lanctosFuturos = new Vector();
	/**
	 * Replaced, not updated, when a previous-balance record arrives. MontaSaida treats a null date
	 * here as no previous balance received.
	 */
	private SaldoAnterior saldoanterior = new SaldoAnterior();
	/**
	 * Filled only in MontaSaida, from the running sum or from the previous balance.
	 */
	private SaldoAtual saldoatual = new SaldoAtual();
	private SaldoAnterior saldoanteriorPoup = new SaldoAnterior();
	private SaldoAtual saldoatualPoup = new SaldoAtual();
	/**
	 * Filled by leIDCli on the first page only. MontaSaida attaches it only when getIdcli is
	 * non-null.
	 */
	private IdCliCC idclicc = new IdCliCC();
    /**
     * Request record reused for every page; only its restart key changes between calls.
     */
    private REG_IN regin  = new REG_IN();
    /**
     * Last reply received. It is still read after the loop by MontaSaida, TrataExcecao and the XML
     * builders.
     */
    private REG_OUT regout = new REG_OUT();
	/**
	 * Description suffixes indexed by the saldo id digit parsed in leTipoSaldo. Index 0 adds
	 * nothing, so that digit must be 0 to 3.
	 */
	private String[] saldoIDTXT = {"", " - C/BAIXA AUTOM", " - P/RESGATE", " - CARÊNCIA"};
	/**
	 * Longer forms of the same suffixes, used for DescricaoC.
	 */
	private String[] saldoIDTXTC = {"", " - C/BAIXA AUTOMÁTICA", " - P/RESGATE", " - EM CARÊNCIA"};
	/**
	 * Zero until the investment header rows are inserted, then incremented once, so those headers
	 * appear at most once per instance.
	 */
	private int flagInvestimentos; 
	
	/**
	 * Counts every record read, including the two inserted header rows. It is compared with
	 * wqtderegistros when tiporetorno is "B".
	 */
	private int wqtderegistroslidos;
	
	/**
	 * Copies of the consultaExtratoCC arguments, so the private helpers can read them without
	 * parameters.
	 */
	private String wtiporetorno;
	private int wqtderegistros;
	private String wfuncao;
	private String wcobra_extrato;
	private String wrestart;
	private String wvalida;
	private FrmServ_Objeto oFram;
/////////////////////////////////////////
//////////  CONSULTA_EXTRATO_CC  ///////////////
/////////////////////////////////////////
	public Extratocc consultaExtratoCC(String tiporetorno , int qtderegistros , String funcao , String cobra_extrato , String restart , String valida , FrmServ_Objeto ObjFrmwork ) throws Exception{
		
		try{
			
			// Arguments are stored first because GravaInput, TrataExcecao and the XML builders
			// read them from fields.
			wtiporetorno = tiporetorno;
			wqtderegistros = qtderegistros;
			wfuncao = funcao;
			wcobra_extrato = cobra_extrato;
			wrestart = restart;
			wvalida = valida;
			oFram = ObjFrmwork;
			
			// When agency, account, password and positive identification all equal these fixed
			// values, no proxy call is made. A persisted map is read from retExtratoCC.hsm; its
			// entry "2" becomes regout and its entry "1" is returned as the statement.
			if (oFram.getTConta().getNumAgencia().equals("9999") && oFram.getTConta().getNumConta().equals("999999") && oFram.getTConta().getSenhaInformada().equals("999999") && oFram.getTConta().getIdentPositiva().equals("999999")){
					HashMap Hasteste = Utils.lePersisteHash("retExtratoCC.hsm");
					regout = (REG_OUT)Hasteste.get("2");
					return (Extratocc) Hasteste.get("1");
			}
			
			JCAExtratoProxy aProxy = new JCAExtratoProxy();
			// Must run before the first call: it validates the arguments and throws before any
			// proxy call on bad input.
			GravaInput(); 
			
			// Record count restarts at zero for each request; it drives the B-mode page limit
			// below.
			wqtderegistroslidos=0;
			while (true) { 	
					// Each iteration sends regin, carrying the restart key copied from the
					// previous reply, and fetches the next page.
					regout = aProxy.Extrato(regin);
					if(regout.getEx__rcode().equals("E")) 
						return MontaSaida(ObjFrmwork);
					if(regout.getEx__rcode().equals("I"))
						return MontaSaida(ObjFrmwork);
					if(regout.getEx__rcode().equals(" "))
						return MontaSaida(ObjFrmwork);	

					//..... posiciona o offset no inicio dos registros da area de saida
					offset = 120;
					// Only a request whose restart key is all zeros, i.e. the first page, carries
					// the client block. leIDCli reads and skips that block before the first group.
					if (regin.getEx__restart().equals("0000000000000000000000"))
						leIDCli(regout.getBytes());	

					// Each pass reads one group: a 3-byte header with type and count, then that
					// many records of that type.
					while(true) {
						leTipoQtde(regout.getBytes());	
						
						for (int i = 0; i < qtdereg; i++){	
				            switch(tiporeg.charAt(0)) {
				                case '1' : 
				                    leTipoSaldo(regout.getBytes());
				                    break;
				                case '2' :
				                    leTipoLancto(regout.getBytes()); 
				                    break;
				                case '3' :
				                    leTipoVinculado(regout.getBytes()); 
				                    break;
				                default :
				                    // An unexpected type is only logged; no bytes are consumed for
				                    // it.
				                    log.error("Passou sem tipo previsto = " + tiporeg.charAt(0));			        }
				        }
						// The page is done once the cursor reaches the reply's text length plus
						// the 120-byte header, e.g. length 200 stops at offset 320. This is
						// checked only after whole groups.
						if (offset >= regout.getEx__tam__texto() + 120) {
							// The next call resumes from the restart key this reply returned.
							regin.setEx__restart ( regout.getEx__restart() );
							
							// Another page is requested only when the reply code is O and either
							// every record was asked for (T), or in B mode fewer than
							// wqtderegistros were read. For example, with 50 requested, 30 read
							// fetches again and 52 read stops.
							if ( ( regout.getEx__rcode().equals("O") ) &&
							   (  (wtiporetorno.equals("T")) || (wtiporetorno.equals("B") && wqtderegistroslidos < wqtderegistros)  ))
								break;
							else{
								TrataExcecao();
								return MontaSaida(ObjFrmwork);	
							}
						}
					}					 
			}
		} catch (Exception e) {
			// Logged through the framework, then rethrown unchanged to the caller.
			ControleErros_v01.gravaErro( ObjFrmwork , e.getMessage() , "" );
		    throw e;
		}
       
    }
/////////////////////////////////////////
////////// Grava_Input ////////////////////////
/////////////////////////////////////////    
	private void GravaInput() throws Exception{

		try {
			// Fills the common request fields from oFram before the statement-specific fields are
			// set.
			Utils.GravaInputGenerico( regin , oFram);

			regin.setEx__tipo__extr( "A" );

			// The function must be exactly two characters; any other length aborts before the
			// proxy is called.
			if(wfuncao.length() != 2){
				ControleErros_v01.gravaErro( oFram , "Função Inválida" , "" );
				throw new Exception("Função Inválida");
			}
			regin.setEx__funcao( wfuncao );

			if (!wcobra_extrato.equals("S") && !wcobra_extrato.equals("N")){
				ControleErros_v01.gravaErro( oFram , "Cobra Extrato deve ser 'S' ou 'N'" , "" );
				throw new Exception("Cobra Extrato deve ser 'S' ou 'N'");
			}
			regin.setEx__cobra__extr( wcobra_extrato );
			
			// An empty restart becomes the all-zero key, which also makes consultaExtratoCC read
			// the client block. Any supplied key must be 22 characters.
			if (wrestart.equals("")) wrestart = "0000000000000000000000";
			 
			if (wrestart.length() != 22){
				ControleErros_v01.gravaErro( oFram , "Restart com tamanho Inválido" , "" );
				throw new Exception("Restart com tamanho Inválido");
			}	
			regin.setEx__restart( wrestart );
			
			regin.setEx__rest__comp("0000000");
			// The flag is "0" for null or "0" and "1" otherwise. The password itself is copied
			// only when valida is exactly "1".
			regin.setEx__senha__id(wvalida==null || wvalida.equals("0") ? "0" : "1");
			if ("1".equals(wvalida))
				regin.setExcc__acs__senh(oFram.getTConta().getSenhaInformada());

		} catch (Exception e) { 
			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
		  throw e; 
		}	
	}	
/////////////////////////////////////////
//////////  MONTA_SAIDA  ///////////////
/////////////////////////////////////////	
	private Extratocc MontaSaida(FrmServ_Objeto ObjFrmwork) throws Exception {
			 
		try {	

			// Message and return codes come from the last reply received.
			ObjFrmwork.getTRetorno().setSCodMsg(regout.getEx__cmsg());
		
			ObjFrmwork.getTRetorno().setSCodRetorno(regout.getEx__rcode());
   			// A blank code is reported as E with message F000001. This happens before the message
   			// lookup, so the lookup uses F000001.
   			if (ObjFrmwork.getTRetorno().getSCodRetorno().equals(" ")) {
   			    ObjFrmwork.getTRetorno().setSCodRetorno("E");
		        ObjFrmwork.getTRetorno().setSCodMsg("F000001");
   			}
		
			// The message text is looked up by code and by the caller's channel.
			LstMensagem_v01 Msg  = TblMensagem_v01.getMensagem(ObjFrmwork.getTRetorno().getSCodMsg(),ObjFrmwork.getTCanal().getIdCanal());
			// An empty code means no entry was found. The fallback text cites the reply's raw
			// message code, not the replaced one.
			if (Msg.getMsgCodigo().equals("")) {
				ObjFrmwork.getTRetorno().setSMensag("Descricao nao disponivel para o codigo " + regout.getEx__cmsg());
			    ObjFrmwork.getTRetorno().setSAcao("");
			}
			else  {
				ObjFrmwork.getTRetorno().setSMensag(Msg.getMsgDescricao());
			    ObjFrmwork.getTRetorno().setSAcao(Msg.getMsgAcao());
		    }
		
			
			Extratocc ObjExtrato = new Extratocc();
			ObjExtrato.setFrmHeaderOutput(Msg_Inclui_v01.geraMsgXML(oFram));
			
			// Attached only when leIDCli ran, that is, for first-page requests.
			if(idclicc.getIdcli() != null)
				ObjExtrato.setIdclicc(idclicc);


			// copyInto needs an array at least as long as the vector, hence sizing the array by
			// size().
			if(saldos.size()>0){
				ObjExtrato.setSaldos(new Saldo[saldos.size()]);
				saldos.copyInto(ObjExtrato.getSaldos());
			}
			if(vinculados.size()>0){
				ObjExtrato.setVinculados(new Vinculado[vinculados.size()]);
				vinculados.copyInto(ObjExtrato.getVinculados());
			}
			// The checking block is built when the previous balance is nonzero, the running sum's
			// integer part is nonzero, or there are entries. intValue truncates, so a sum of 0.75
			// with no entries and a zero previous balance builds nothing.
			if(saldoanterior.getValor() != 0 || wSaldoAtual.intValue()!=0 || lanctosDiversos.size()!=0) {
				LanctosDiversos lcaux = new LanctosDiversos(); 
				lcaux.setLanctos(new Lancto[lanctosDiversos.size()]);
				lanctosDiversos.copyInto(lcaux.getLanctos());
				// With no entries and no previous-balance date, both balances stay null and only
				// an empty entry array is set.
				if (lanctosDiversos.size()==0 && saldoanterior.getData() == null) {
					lcaux.setSaldoanterior(null);
					lcaux.setSaldoatual(null);
				} else {
					if (saldoanterior.getData() != null)
						lcaux.setSaldoanterior(saldoanterior);
					if ((lanctosDiversos.size()!=0) ) {
						 // The current balance takes the last entry's date and the running sum
						 // split into magnitude and sign. For example, a sum of -120.50 gives
						 // valor 120.50 and sinal "-".
						 saldoatual.setData(((Lancto)lanctosDiversos.lastElement()).getData() );
						 saldoatual.setValor( wSaldoAtual.doubleValue()<0 ? wSaldoAtual.negate().doubleValue() : wSaldoAtual.doubleValue());
						 saldoatual.setSinal( wSaldoAtual.doubleValue()<0 ? "-" : "+");
					} else {
						// Without entries, the current balance repeats the previous balance's
						// date, value and sign.
						saldoatual.setData( saldoanterior.getData() );
						saldoatual.setValor( saldoanterior.getValor() );
						saldoatual.setSinal( saldoanterior.getSinal() );
					}  
					lcaux.setSaldoatual(saldoatual);
				}	
				ObjExtrato.setLanctosDiversos(lcaux);
			} 	   
			// Same construction for savings, using the Poup fields and sum.
			if(saldoanteriorPoup.getValor() != 0 || wSaldoAtualPoup.intValue()!=0 || lanctosDiversosPoup.size()!=0) {
				LanctosDiversos lcauxPoup = new LanctosDiversos();
				lcauxPoup.setLanctos(new Lancto[lanctosDiversosPoup.size()]);
				lanctosDiversosPoup.copyInto(lcauxPoup.getLanctos());
				if (lanctosDiversosPoup.size()==0 && saldoanteriorPoup.getData() == null){
					lcauxPoup.setSaldoanterior(null);
					lcauxPoup.setSaldoatual(null);
				} else {
					if (saldoanteriorPoup.getData() != null) 
						lcauxPoup.setSaldoanterior(saldoanteriorPoup);
					if ((lanctosDiversosPoup.size()!=0) ) {
						 saldoatualPoup.setData(((Lancto)lanctosDiversosPoup.lastElement()).getData() );
						 saldoatualPoup.setValor( wSaldoAtualPoup.doubleValue()<0 ? wSaldoAtualPoup.negate().doubleValue() : wSaldoAtualPoup.doubleValue());
						 saldoatualPoup.setSinal( wSaldoAtualPoup.doubleValue()<0 ? "-" : "+");
					} else {
						saldoatualPoup.setData( saldoanteriorPoup.getData() );
						saldoatualPoup.setValor( saldoanteriorPoup.getValor() );
						saldoatualPoup.setSinal( saldoanteriorPoup.getSinal() );
					}  
					lcauxPoup.setSaldoatual(saldoatualPoup);        
				}
				ObjExtrato.setLanctosDiversosPoup(lcauxPoup);
			}	
			if(lanctosFuturos.size()>0){
				ObjExtrato.setLanctosFuturos(new Lancto[lanctosFuturos.size()]);
				lanctosFuturos.copyInto(ObjExtrato.getLanctosFuturos());
			}        		
			// The restart key from the last reply lets the caller resume paging on a later
			// request.
			ObjExtrato.setRestart(regout.getEx__restart());
			return(ObjExtrato);
		} catch (Exception e) { 
			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
		    throw e; 
		}
	}
/////////////////////////////////////////
////////// LeIDClI_CC ////////////////////////
/////////////////////////////////////////
	private void leIDCli(byte[] ba) throws Exception {
     	try{
			
			
			String exbn_data_prox_pagto = "";
			String exbn_data_vencto = "";
			String exbn_status_cartao = "";
			// Client block layout from the offset: 1-byte id, 3-byte razao, 4-byte account,
			// 32-byte name, then one byte each for checking and savings status. That is 42 bytes
			// before a tail that depends on razao.
			String ex_idcli = Utils_v01.leBufferJcaDiretoString(offset + 0 ,  ba,  1);	
			int ex_razao = Utils_v01.leBufferJcaDiretoInt(offset + 1,  ba,  3);
			// Negative readings are stored as their absolute value, as in the other numeric fields
			// below.
			ex_razao = (ex_razao<0 ? -ex_razao : ex_razao);
			int ex_contaex = Utils_v01.leBufferJcaDiretoInt(offset + 4,  ba,  4);	
			ex_contaex = (ex_contaex<0 ? -ex_contaex : ex_contaex);
			String ex_nomecli =  Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 8,  ba,  32));
			String ex_d_sta_cc = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 40,  ba,  1));
			String ex_d_sta_pl =  Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 41,  ba,  1));
			
			String ex_d_cob_aut = "";
			int ex_d_ctapl = 0;
			
			idclicc.setIdcli(ex_idcli);
			idclicc.setRazao(ex_razao);
			idclicc.setContaex(ex_contaex);
			idclicc.setNomecli(ex_nomecli.trim());
			idclicc.setStatus_CC(ex_d_sta_cc);
			idclicc.setStatus_PL(ex_d_sta_pl);
			
			int incrINSS = 0;
			// Razao 1879 has a 15-byte tail (8-byte payment date, 6-byte due date, 1-byte card
			// status). Any other razao has a 5-byte tail (1-byte flag, 4-byte savings account).
			if (ex_razao == 1879) {
				exbn_data_prox_pagto = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 42,  ba,  8));
				exbn_data_vencto = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 50,  ba,  6));
				exbn_status_cartao = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 56,  ba,  1));
				idclicc.setInss_Data_Prox_Pagto(exbn_data_prox_pagto);
				idclicc.setInss_Data_Vencto(exbn_data_vencto);
				idclicc.setInss_Status_Cartao(exbn_status_cartao);
				incrINSS = 10;
			}
			else {
				ex_d_cob_aut = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 42,  ba,  1));
				ex_d_ctapl = Utils_v01.leBufferJcaDiretoInt(offset + 43,  ba,  4);
				ex_d_ctapl = (ex_d_ctapl<0 ? -ex_d_ctapl : ex_d_ctapl);
				idclicc.setCob_Aut(ex_d_cob_aut);
				idclicc.setContapl(ex_d_ctapl);
			}
	
			// The cursor skips 57 bytes for razao 1879 and 47 bytes otherwise.
			offset = offset + 47 + incrINSS;
		}catch (Exception e) {	
  			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
  			// The original message is logged; the caller sees only the generic text.
  			throw new Exception("Extrato não disponível");
		}
	}
/////////////////////////////////////////
////////// TipoQtdeCC ////////////////////////
/////////////////////////////////////////
	private void leTipoQtde(byte[] ba) throws Exception {
		try{
      	
			// Group header: 1 byte of type and 2 bytes of count, 3 bytes in all.
			tiporeg = Utils_v01.leBufferJcaDiretoString(offset + 0,  ba,  1);
			qtdereg = Utils_v01.leBufferJcaDiretoInt(offset + 1,  ba,  2); 
			
			offset += 3;
		} catch (Exception e) { 
 			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
  		throw e; 
		}
	}
/////////////////////////////////////////
////////// TipoSaldo ////////////////////////
/////////////////////////////////////////
	private void leTipoSaldo(byte[] ba) throws Exception {
 		try{
			
			
			// Balance record, 12 bytes: 2-byte product code, 1-byte id digit, 1-byte composition
			// flag, and an 8-byte value with two decimals.
			int ex_sprodu = Utils_v01.leBufferJcaDiretoInt(offset + 0,  ba,  2);
			ex_sprodu=(ex_sprodu<0 ? -ex_sprodu : ex_sprodu);
			String ex_idsld = Utils_v01.leBufferJcaDiretoString(offset + 2,  ba,  1);
			String ex_bxauto = Utils_v01.leBufferJcaDiretoString(offset + 3,  ba,  1);
			double ex_valor = Utils_v01.leBufferJcaDiretoDouble(offset + 4,  ba,  8,  2);	
			
			Saldo saldo = new Saldo();   			
			// The first product below 950 inserts a blank 977 row and a 973 "INVESTIMENTOS:" row
			// before itself, both counted as read. The flag keeps this to once.
			if (ex_sprodu < 950 && flagInvestimentos == 0){
				saldo.setCodigo(977);
				saldo.setId(977);
				saldo.setDescricao("");
				saldo.setDescricaoC("");
				saldo.setCompoeSaldo("");
				saldo.setSinal("");
				saldos.add(saldo);						
				wqtderegistroslidos++;

				saldo = new Saldo();
				saldo.setCodigo(973);
				saldo.setId(973);
				saldo.setDescricao("INVESTIMENTOS:");
				saldo.setDescricaoC("INVESTIMENTOS:");
				saldo.setCompoeSaldo("");
				saldo.setSinal("");
				saldos.add(saldo);
				flagInvestimentos++;
				// A fresh object, so this record's own data does not overwrite the header row
				// already added.
				saldo = new Saldo();
				
				wqtderegistroslidos++;
			}
			
			// Digits 1 to 4 expand to the letters composing the balance, blank clears it, and
			// anything else is kept as received. acertaTotaisLetras may relabel these later.
			switch(ex_bxauto.charAt(0)) {
				case '1' : 
					saldo.setCompoeSaldo("A+B");
					break;
				case '2' :
					saldo.setCompoeSaldo("A+B+C");
					break;
				case '3' :
					saldo.setCompoeSaldo("A+B+C+D");
					break;
				case '4' :
					saldo.setCompoeSaldo("A+B+C+D+E");
					break;
				case ' ' :
					saldo.setCompoeSaldo("");
					break;
				default :
					saldo.setCompoeSaldo(ex_bxauto);
					break;
			}	

			saldo.setId(ex_sprodu);
			saldo.setCodigo(ex_sprodu);
			
			// The product is looked up by its code formatted to three digits. An unknown code gets
			// a "Nao encontrou" text instead of a name.
			LstProduto_v01 lp = TblProduto_v01.getProduto(Utils_v01.formataNumerico("" + saldo.getCodigo(),3));
			if (lp.getPrdCodigo().equals("")) {
			 	saldo.setDescricao("Nao encontrou o codigo " + saldo.getCodigo());
			 	saldo.setDescricaoC("Nao encontrou o codigo " + saldo.getCodigo());
			 }
			 else {
			 	// ex_idsld is parsed as a number to index the suffix arrays, so a blank or
			 	// non-digit id throws NumberFormatException.
			 	saldo.setDescricao(lp.getPrdAbreviado().trim() + saldoIDTXT[Integer.parseInt(ex_idsld)]);
			    saldo.setDescricaoC(lp.getPrdNomeProduto().trim() + saldoIDTXTC[Integer.parseInt(ex_idsld)]);  
			 }  
			 
			 // Stored as magnitude plus sign, like every other amount in this class.
			 saldo.setSinal(ex_valor < 0 ? "-" : "+");
			 saldo.setValor(ex_valor<0 ? ex_valor * -1 : ex_valor);
			 saldos.add(saldo);	
			
			 wqtderegistroslidos++;
			 offset += 12;
		 } catch(Exception e){
  			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
  			throw e;
      	}
	}
/////////////////////////////////////////
////////// TipoVinculado ////////////////////////
/////////////////////////////////////////
    private void leTipoVinculado(byte[] ba) throws Exception {
      	try{
			
			// Tied-amount record, 27 bytes: a 4-byte date read as a ddMMyy number, a 15-byte
			// description, and an 8-byte value with two decimals.
			int lvv_data = Utils_v01.leBufferJcaDiretoInt(offset + 0,  ba,  4);
			lvv_data = (lvv_data<0 ? -lvv_data : lvv_data);
			String lvv_desc = Utils_v01.retiraZeros( Utils_v01.leBufferJcaDiretoString(offset + 4,  ba,  15) );
			double lvv_vlr = Utils_v01.leBufferJcaDiretoDouble(offset + 19,  ba,  8,  2);
			
			Vinculado vinculado = new Vinculado();
			vinculado.setData(Utils_v01.GeraDataDMY("" + lvv_data,"ddMMyy","dd/MM/yyyy"));
			vinculado.setDescricao(Utils_v01.formatStringSiglasEPrep(lvv_desc.trim()));
			vinculado.setSinal(lvv_vlr < 0 ? "-" : "+");
			vinculado.setValor(lvv_vlr<0 ? lvv_vlr * -1 : lvv_vlr);
			vinculados.add(vinculado);
			
			wqtderegistroslidos++;
			offset += 27;
        } catch(Exception e){
			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );	
			throw e; 
		}
	}
/////////////////////////////////////////
////////// TipoLancto ////////////////////////
/////////////////////////////////////////
    private void leTipoLancto(byte[] ba) throws Exception {
      	try{

			// Entry record: id byte as two hex digits, 4-byte date, 3-byte code, 4-byte document,
			// 8-byte value at 12. That is 20 bytes, plus a 32-byte origin text when the first hex
			// digit is not 0.
			String l_id_ext = Utils_v01.CharToHexString(((char) ba[offset] ) , 2);
			int l_data_p = Utils_v01.leBufferJcaDiretoInt(offset + 1,  ba,  4);
			l_data_p = (l_data_p<0 ? -l_data_p : l_data_p);
			String l_origem = "";
			int l_codigo = Utils_v01.leBufferJcaDiretoInt(offset + 5,  ba,  3);
			l_codigo = (l_codigo<0 ? -l_codigo : l_codigo);
			int l_docto = Utils_v01.leBufferJcaDiretoInt(offset + 8,  ba,  4);
			l_docto = (l_docto<0 ? -l_docto : l_docto);
			BigDecimal l_valor = Utils_v01.leBufferJcaDiretoBigdecimal(offset + 12,  ba,  8,  2);
			
			int incrHistorico = 0;
			
			// Second hex digit 0 or 5 marks a previous balance (checking or savings) rather than
			// an entry. Its value seeds the matching running sum.
			if (l_id_ext.substring(1).equals("0") || l_id_ext.substring(1).equals("5") ){
				SaldoAnterior lancto = new SaldoAnterior();
				lancto.setData(Utils_v01.GeraDataDMY("" + l_data_p,"ddMMyy","dd/MM/yyyy"));
				lancto.setValor(l_valor.doubleValue() < 0 ?  l_valor.negate().doubleValue() : l_valor.doubleValue() );
				lancto.setSinal(l_valor.doubleValue() < 0 ? "-" : "+");
				
				if (l_id_ext.substring(1).equals("0")) {
					saldoanterior = lancto;
					wSaldoAtual = wSaldoAtual.add(l_valor);
				}	
				else {
					saldoanteriorPoup = lancto;	
					wSaldoAtualPoup = wSaldoAtualPoup.add(l_valor);	
				}							
				
			}	
			else {
				Lancto lancto = new Lancto();
				// idLcto is the second hex digit parsed as decimal, so only digits 0 to 9 parse
				// here.
				lancto.setIdLcto(Integer.parseInt(l_id_ext.substring(1)));
				lancto.setData(Utils_v01.GeraDataDMY("" + l_data_p,"ddMMyy","dd/MM/yyyy"));
				lancto.setCodigo("" + l_codigo);
				
				
				// The history text is looked up by the entry code padded to five digits.
				LstHistorico_v01 historico = TblHistorico_v01.getHistorico( Utils_v01.formataNumerico(lancto.getCodigo(),5));
				if (historico.getHistCodigo().equals("")) {
					lancto.setAbreviado("COD. LANC. " + lancto.getCodigo());
				  	lancto.setCompleto("COD. LANC. " + lancto.getCodigo() ); 
				}
				else {
					// Negative values take the debit texts and others the credit texts. If the
					// lookup fails or both texts are blank, "COD. LANC." plus the code is used.
					lancto.setAbreviado(l_valor.doubleValue() < 0 ? historico.getHistDeb15() : historico.getHistCred15());
					lancto.setCompleto(l_valor.doubleValue() < 0 ? historico.getHistDeb24() : historico.getHistCred24());
						
					if (lancto.getAbreviado().trim().equals("") && lancto.getCompleto().trim().equals("")){
						lancto.setAbreviado("COD. LANC. " + lancto.getCodigo());
					  	lancto.setCompleto("COD. LANC. " + lancto.getCodigo() );
					}	
				}
		
				// Example: id byte 0x12 has first digit 1, so the origin is read and the record is
				// 52 bytes. Its second digit 2 makes it a checking entry.
				if (l_id_ext.charAt(0) != '0') { 
					l_origem = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 20,  ba,  32));
					lancto.setHistorico(l_origem.trim());
					incrHistorico = 32;
				}
		
				lancto.setDocto(String.valueOf(l_docto));
				lancto.setValor(l_valor.doubleValue() < 0 ? l_valor.negate().doubleValue() : l_valor.doubleValue());
				lancto.setSinal(l_valor.doubleValue() < 0 ? "-" : "+");
				
				// Routing by the second digit: 4 goes to future entries and is not summed, 5 and
				// above to savings, and anything below 5 to checking.
				if (l_id_ext.charAt(1) == '4') {
					lanctosFuturos.add(lancto);
				}
				else{
					if(Integer.parseInt(String.valueOf(l_id_ext.charAt(1))) >= 5) {
					 	lanctosDiversosPoup.add(lancto);
					 	wSaldoAtualPoup = wSaldoAtualPoup.add(l_valor);
					}	
					else {
						lanctosDiversos.add(lancto); 
					 	wSaldoAtual = wSaldoAtual.add(l_valor);
					}	
				}
			}
			wqtderegistroslidos++;			
			// The cursor advances 20 bytes, or 52 when an origin text was read.
			offset += 20 + incrHistorico;
		} catch (NumberFormatException e){
			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
			throw e;
		}
	}
/////////////////////////////////////////
////////// TrataExcecao  ///////////////
/////////////////////////////////////////
	private void TrataExcecao() throws Exception{	
		try{
			// Pruning applies only for periferico 027 or 002 with at least one balance row. Status
			// "1" on both accounts clears everything; otherwise each account with status "1" is
			// zeroed on its own.
			String periferico = regout.getEx__periferico();
			String statuscc = idclicc.getStatus_CC();
			String statuspl = idclicc.getStatus_PL();
			
			////////////////// Só faz o tratamento especial abaixo se houver saldos.
			if ( (periferico.equals("027") || periferico.equals("002")) && saldos.size() > 0){
				if ( "1".equals(statuscc) && "1".equals(statuspl)){
					ZeraTudo();
				} else {
					if ( "1".equals(statuscc))
						ZeraCC();
					if ( "1".equals(statuspl))
						ZeraPP();
					// Functions 02 and 82 also pass the balance rows to Utils.LimpaVinc_Saldo.
					if ( wfuncao.equals("02") || wfuncao.equals("82"))
						Utils.LimpaVinc_Saldo(saldos);
				}
			}
		} catch (Exception e) { 
  			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
     	   throw e; 
		}
	}          
/////////////////////////////////////////
////////// Zera_Tudo  ///////////////
/////////////////////////////////////////      
	private void ZeraTudo() throws Exception{
		try{
			int wcodigo=0;
			
			// Runs backward so that removing a row does not shift rows not yet visited.
			for (int i = (saldos.size() - 1); i >= 0; i--) {
				wcodigo = ((Saldo)saldos.get(i)).getCodigo();
				// Only codes 978, 979 and 984 survive; 984 is reset to zero with sign "+" and no
				// composition.
				if (wcodigo != 978 && wcodigo != 979 && wcodigo != 984)
					saldos.remove(i);
				else if (wcodigo == 984){
					((Saldo)saldos.get(i)).setValor(0.00);
					((Saldo)saldos.get(i)).setSinal("+");
					((Saldo)saldos.get(i)).setCompoeSaldo("");
				}	
			}
			// Every entry list is emptied, and both previous balances and both running sums end at
			// zero.
			vinculados.clear();
			lanctosDiversos.clear();
			lanctosDiversosPoup.clear();
			lanctosFuturos.clear();
			saldoanterior.setValor(0);
			lanctosDiversos.setSize(0);
			wSaldoAtual = wSaldoAtual.subtract(wSaldoAtual);
			saldoanteriorPoup.setValor(0);
			lanctosDiversosPoup.setSize(0);
			// Subtracting a value from itself gives zero, whatever wSaldoAtual held.
			wSaldoAtualPoup = wSaldoAtual.subtract(wSaldoAtual);
		} catch (Exception e) { 
  			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
     	   	throw e; 
		}
	}       
/////////////////////////////////////////
////////// Zera_CC  ///////////////
/////////////////////////////////////////
	private void ZeraCC() throws Exception{
		try{		
			BigDecimal vincCC = new BigDecimal(0);
			BigDecimal saldototal = new BigDecimal(0);
			int wcodigo=0;
			double wmultiplicador=1;
			// Lists are searched with indexOf. Codes of 950 and above have three digits, so they
			// match only whole semicolon-separated entries.
			String ProdZeraCCBloq = "967;972;973;980;981;983;984;985;986;989;990;992;993;994;995;996;998;";
			String ProdPPCompoeSldVinc = "965;966;970;971;982;987;988;";
	
			// Backward pass. Codes of 950 or more outside the blocked list stay and are summed.
			// Blocked codes and every code below 950 are removed, except 984 and 985.
			for (int i = (saldos.size() - 1); i >= 0; i--) {
				wcodigo = ((Saldo)saldos.get(i)).getCodigo();
				if (ProdZeraCCBloq.indexOf("" + wcodigo) < 0 && wcodigo >= 950) {
					// Multiplier +1 for sign "+" and -1 otherwise, so the sums carry each row's
					// sign.
					wmultiplicador = ((Saldo)saldos.get(i)).getSinal() == "+" ? 1 : -1;
					if (ProdPPCompoeSldVinc.indexOf("" + wcodigo) >= 0)
						vincCC =  vincCC.add(new BigDecimal(((Saldo)saldos.get(i)).getValor() * wmultiplicador));
					// 978 and 979 stay in the list but are left out of the total.
					if ("978;979;".indexOf("" + wcodigo) < 0) 
						saldototal =  saldototal.add(new BigDecimal(((Saldo)saldos.get(i)).getValor() * wmultiplicador));
				}
				else {
					if (("984;985;".indexOf("" + wcodigo) >= 0 && wcodigo >= 950))
						continue;
					saldos.remove(i);	
				}	
			}
	
			// Example: 965 at +100 and 970 at -30 give vincCC 70 and saldototal 70, which are
			// written into the 984 and 985 rows.
			acertaTotaisLetras(vincCC, saldototal);
		
			// Only checking data is cleared; savings lists, balance and sum are kept.
			vinculados.clear();
			lanctosDiversos.clear();
			lanctosFuturos.clear();
			saldoanterior.setValor(0);
			lanctosDiversos.setSize(0);
			wSaldoAtual = wSaldoAtual.subtract(wSaldoAtual);
		} catch (Exception e) { 
  			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
     	   throw e; 
		}	
	}       
/////////////////////////////////////////
////////// Zera_PP  ///////////////
/////////////////////////////////////////
	private void ZeraPP() throws Exception{
		try{ 
			BigDecimal vincCC = new BigDecimal(0);
			BigDecimal saldototal = new BigDecimal(0);
			int wcodigo=0;
			double wmultiplicador=1;
			
			String ProdZeraPPBloq = "970;971;982;984;985;987;988;990;997;";
	
			// Only codes of 950 and above are examined, so lower codes stay untouched.
			for (int i = (saldos.size() - 1); i >= 0; i--) {
				wcodigo = ((Saldo)saldos.get(i)).getCodigo();
				if (wcodigo >= 950) {
					// Blocked savings codes are removed, except 984 and 985, which receive the new
					// totals.
					if (ProdZeraPPBloq.indexOf("" + wcodigo) >= 0){
						if ("984;985;".indexOf("" + wcodigo) < 0) 
							saldos.remove(i);
					} else if ("989;983;973;972;965;".indexOf("" + wcodigo) >= 0){
						// These five codes count toward both the tied sum and the total.
						wmultiplicador = ((Saldo)saldos.get(i)).getSinal() == "+" ? 1 : -1;
						vincCC =  vincCC.add(new BigDecimal(((Saldo)saldos.get(i)).getValor() * wmultiplicador));
						saldototal =  saldototal.add(new BigDecimal(((Saldo)saldos.get(i)).getValor() * wmultiplicador));
					} else if ("995;994;993;978;979;".indexOf("" + wcodigo) < 0){
						// Codes other than 995, 994, 993, 978 and 979 count toward the total only;
						// those five stay but are not summed.
						wmultiplicador = ((Saldo)saldos.get(i)).getSinal() == "+" ? 1 : -1;
						saldototal =  saldototal.add(new BigDecimal(((Saldo)saldos.get(i)).getValor() * wmultiplicador));
						
					}
				}
			}
	
			acertaTotaisLetras(vincCC, saldototal);
		
			lanctosDiversosPoup.clear();
			saldoanteriorPoup.setValor(0);
			lanctosDiversosPoup.setSize(0);
			// Only savings data is cleared, and the savings sum becomes zero.
			wSaldoAtualPoup = wSaldoAtual.subtract(wSaldoAtual);

		} catch (Exception e) { 
  			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
     	   throw e; 
		}	
	}     
/////////////////////////////////////////
////////// Acerta_Totais_Letras  ///////////////
/////////////////////////////////////////
	private void acertaTotaisLetras(BigDecimal vinculado, BigDecimal total) throws Exception {
		try{
			int wcodigo = 0;
			String wcompoesaldo;
			int ultimaletra=0;
			int qtdeletras=0;
			
			int indiceSaldoTotal=-1;
			
			// Forward pass. 984 receives the total's magnitude and sign, and its index is kept.
			// 985 receives the tied sum or is removed when it is zero. Every other row with a
			// non-blank composition gets the next letter.
			for (int i = 0; i < saldos.size(); i++) {
			    wcodigo = ((Saldo)saldos.get(i)).getCodigo();
			    wcompoesaldo = ((Saldo)saldos.get(i)).getCompoeSaldo();
				if (wcodigo == 984) {
					((Saldo)saldos.get(i)).setValor(total.doubleValue() >= 0 ? total.doubleValue() : total.doubleValue() * -1);
					((Saldo)saldos.get(i)).setSinal(total.doubleValue() >= 0 ? "+" : "-"); 
					indiceSaldoTotal = i;
				}
				else {
					if (wcodigo == 985) {
						if (vinculado.doubleValue() == 0) {
							saldos.remove(i);
							// Stepping back revisits the index that the following row shifted into
							// after the removal.
							i--;
							continue;
						} else {	
							((Saldo)saldos.get(i)).setValor(vinculado.doubleValue() >= 0 ? vinculado.doubleValue() : vinculado.doubleValue() * -1);
							((Saldo)saldos.get(i)).setSinal(vinculado.doubleValue() >= 0 ? "+" : "-"); 
						}
					}
					// Letters come from "ABCDE" in order, so a sixth lettered row would run past
					// its end and throw.
					if (!wcompoesaldo.trim().equals("") && wcodigo != 984) {
						ultimaletra=i;
						((Saldo)saldos.get(i)).setCompoeSaldo("ABCDE".substring(qtdeletras,qtdeletras+1));
						qtdeletras++;
					}
				}
			}	
            // A single letter composes nothing, so it is cleared.
            if (qtdeletras == 1)
            	((Saldo)saldos.get(ultimaletra)).setCompoeSaldo("");
            
            // With n letters, 984 gets the first 3+(n-2)*2 characters of "A+B+C+D+E": n=2 gives
            // "A+B", n=3 gives "A+B+C", and n=5 the whole string.
            if (qtdeletras > 1 && indiceSaldoTotal >= 0) {
                ((Saldo)saldos.get(indiceSaldoTotal)).setCompoeSaldo("A+B+C+D+E".substring(0,3+((qtdeletras-2) * 2)));
            }	
            
            else {
            	// With zero or one letter, the 984 row shows no composition.
            	if (indiceSaldoTotal >= 0)
                	((Saldo)saldos.get(indiceSaldoTotal)).setCompoeSaldo("");
            }
		}catch (Exception e){
			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
			throw e;
		}	
	}
/////////////////////////////////////////
////////// CONSULTA_EXTRATO_CCorrente_XML  ///////////////
/////////////////////////////////////////
	public OutExtratoCCxml consultaExtratoCCxml(String tiporetorno , int qtderegistros , String funcao , String cobra_extrato , String restart , String valida , FrmServ_Objeto ObjFrmwork ) throws Exception {	
		
		try{
			// Runs the whole paging flow; afterwards regout holds the last reply and the fields
			// hold the parsed data.
			Extratocc extrato = consultaExtratoCC(tiporetorno, qtderegistros, funcao, cobra_extrato, restart, valida, ObjFrmwork);
			boolean wdeuErro = "IE".indexOf(regout.getEx__rcode()) >= 0;
			
			StringBuffer buffer = new StringBuffer(1024); // aproximadamente
			
			Utils.Monta_header_xml(oFram, buffer, "ExtratoCCorrente");
			Utils.Monta_periferico_xml(oFram, buffer, regout);
	  
			// Data sections are written only without an error; the message section is written in
			// both cases.
			if (!wdeuErro) {
				Monta_Controles_xml(buffer, extrato);
				Monta_DadosCliente_xml(buffer);
				if ((extrato.getSaldos()!=null) && (extrato.getSaldos().length>0))
					Monta_Saldos_xml(buffer, extrato);
				if ((extrato.getVinculados()!=null) && (extrato.getVinculados().length>0))
					Monta_Vinculados_xml(buffer, extrato);
				// The checking section is written when it has entries or a positive previous
				// balance.
				if (extrato.getLanctosDiversos()!=null && (extrato.getLanctosDiversos().getLanctos().length!=0 || extrato.getLanctosDiversos().getSaldoanterior().getValor()>0))
					Monta_Lanctos_Diversos_xml(buffer, extrato);
				if (extrato.getLanctosDiversosPoup()!=null && (extrato.getLanctosDiversosPoup().getLanctos().length!=0 || extrato.getLanctosDiversosPoup().getSaldoanterior().getValor()>0))
					Monta_Lanctos_Diversos_Poup_xml(buffer, extrato);
				if (extrato.getLanctosFuturos()!=null && extrato.getLanctosFuturos().length>0)
					Monta_Lanctos_Futuros_xml(buffer, extrato);
			}
			Utils.Monta_Mensagem_xml(oFram, buffer, regout);		    				
			// The text section follows the message section only when there is no error.
			if (!wdeuErro)
				Utils.Monta_Texto_xml(oFram, buffer);
			Utils.Monta_FechaHeader_xml(oFram, buffer, "ExtratoCCorrente");	
	      
			OutExtratoCCxml retorno = new OutExtratoCCxml();	
			retorno.setStringXML(buffer.toString());
			// The framework header built in MontaSaida is passed on with the XML.
			retorno.setFrmHeaderOutput(extrato.getFrmHeaderOutput());				

			return(retorno);
		}catch(Exception e){
			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );            
		    throw e;
		}
	}
/////////////////////////////////////////
////////// Monta_Controles_xml  ///////////////
/////////////////////////////////////////
 	private void Monta_Controles_xml(StringBuffer buffer, Extratocc extrato) throws Exception {
    	try{
      	
			// Counts every saldo, vinculado and future row, plus each balance block's entries plus
			// 2 for its previous and current balances. For example, 3 saldos and 4 checking
			// entries give 9. A block without entries adds nothing.
			int qtdelanctos=0;
			if (extrato.getSaldos()!=null)
				qtdelanctos += extrato.getSaldos().length;
			if (extrato.getVinculados()!=null)
				qtdelanctos += extrato.getVinculados().length;
			if (extrato.getLanctosFuturos()!=null)
				qtdelanctos += extrato.getLanctosFuturos().length;
			if (extrato.getLanctosDiversos()!=null && extrato.getLanctosDiversos().getLanctos()!=null) {
				if (extrato.getLanctosDiversos().getLanctos().length>0)
					qtdelanctos += extrato.getLanctosDiversos().getLanctos().length + 2;
			}
			if (extrato.getLanctosDiversosPoup()!=null && extrato.getLanctosDiversosPoup().getLanctos()!=null) {
				if (extrato.getLanctosDiversosPoup().getLanctos().length>0)
					qtdelanctos += extrato.getLanctosDiversosPoup().getLanctos().length + 2;
			}
			buffer.append("<Controles>");
			buffer.append("<QtdeLancDevolv>" + qtdelanctos + "</QtdeLancDevolv>");
			// Restart key and complement from the last reply, for continuing on a later request.
			buffer.append("<CtrlCont>" + regout.getEx__restart() + "</CtrlCont>");
			buffer.append("<CtrlContCompl>" + regout.getEx__rest__comp() + "</CtrlContCompl>");
			buffer.append("</Controles>");
		}catch(Exception e){
			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );            
	        throw e;
		}
	}
/////////////////////////////////////////
////////// Monta_DadosCliente_xml  ///////////////
/////////////////////////////////////////	   

    
    private void Monta_DadosCliente_xml(StringBuffer buffer) throws Exception{
    	try{	

    		buffer.append("<DadosCliente>");	
            // A zero account prints the literal text null; otherwise the account is zero-padded to
            // seven digits and razao to four.
            if (idclicc.getContaex()==0)
            	buffer.append("<CtaExtr>null</CtaExtr>");
            else
            	buffer.append("<CtaExtr>" + Utils_v01.formataNumerico(String.valueOf(idclicc.getContaex()),7) + "</CtaExtr>");	
    		buffer.append("<Razao>" + Utils_v01.formataNumerico(String.valueOf(idclicc.getRazao()),4) + "</Razao>");
            // The savings account element uses the same contaex test as CtaExtr.
            if (idclicc.getContaex()==0)
            	buffer.append("<CtaPoup>null</CtaPoup>");
	else
            	buffer.append("<CtaPoup>" + Utils_v01.formataNumerico(String.valueOf(idclicc.getContapl()),7) + "</CtaPoup>");	
    		buffer.append("<Nome>" + Utils_v01.acertaMarkup(idclicc.getNomecli()) + "</Nome>");	
    		buffer.append("<StatusCC>" + idclicc.getStatus_CC() + "</StatusCC>");	
    		buffer.append("<StatusCP>" + idclicc.getStatus_PL() + "</StatusCP>");	 
    		// Razao 1879 writes the three fields read from the longer tail in leIDCli; other razao
    		// values write CobAut.
    		if (idclicc.getRazao() == 1879) {	
    			buffer.append("<DtProxPagto>" + idclicc.getInss_Data_Prox_Pagto() + "</DtProxPagto>");	
    			buffer.append("<DtVencto>" + idclicc.getInss_Data_Vencto() + "</DtVencto>");	 
    			buffer.append("<StatusVC>" + idclicc.getInss_Status_Cartao() + "</StatusVC>");	 
    		} else 
    			buffer.append("<CobAut>" + idclicc.getCob_Aut() + "</CobAut>");		
    
    		buffer.append("</DadosCliente>");
    	} catch(Exception e){
     		ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
            throw e;
        }
    }
/////////////////////////////////////////
////////// Monta_Saldos_xml  ///////////////
/////////////////////////////////////////   
    private void Monta_Saldos_xml(StringBuffer buffer, Extratocc extrato) throws Exception{		    
    	try{	
						    
    		buffer.append("<Saldos>");
            for(int i = 0;i < extrato.getSaldos().length; i++) {	
    			buffer.append("<Saldo id=\"" + extrato.getSaldos()[i].getId() + "\">");	
	            buffer.append("<Codigo>" + extrato.getSaldos()[i].getCodigo() + "</Codigo>");
                // The blank 977 row emits only its id and code.
                if (extrato.getSaldos()[i].getCodigo() != 977) { 
	                // For channels 014, 029 and 035 with codes of 950 or more, only the long
	                // description is sent, under Descricao; otherwise both descriptions are sent.
	                if (("014;029;035".indexOf(oFram.getTCanal().getIdCanal()) >= 0) && (extrato.getSaldos()[i].getCodigo() >= 950))
		                buffer.append("<Descricao>" + Utils_v01.acertaMarkup(extrato.getSaldos()[i].getDescricaoC()) + "</Descricao>");
		            else {    
			            buffer.append("<Descricao>" + Utils_v01.acertaMarkup(extrato.getSaldos()[i].getDescricao()) + "</Descricao>");
			            buffer.append("<DescricaoC>" + Utils_v01.acertaMarkup(extrato.getSaldos()[i].getDescricaoC()) + "</DescricaoC>");
			        }    
	            	// The 973 "INVESTIMENTOS:" header row gets no composition, value or sign.
	            	if (extrato.getSaldos()[i].getCodigo() != 973 || !extrato.getSaldos()[i].getDescricao().trim().equals("INVESTIMENTOS:")){
				        if (!extrato.getSaldos()[i].getCompoeSaldo().trim().equals("")) 
					    	buffer.append("<CompoeSaldo>" + extrato.getSaldos()[i].getCompoeSaldo() + "</CompoeSaldo>");
			            // Values are formatted with grouping and exactly two decimals.
			            buffer.append("<Valor>" + Utils_v01.formataValorNumerico(extrato.getSaldos()[i].getValor() , "###,##0.00") + "</Valor>");
			            buffer.append("<Sinal>" + extrato.getSaldos()[i].getSinal() + "</Sinal>");
			    	}	
	        	}	
	        	buffer.append("</Saldo>");
    		}	
    		buffer.append("</Saldos>");
            
    	}catch(Exception e){        	
     		ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
   	        throw e;
    	}
    }		         
/////////////////////////////////////////
////////// Monta_Vinculados_xml  ///////////////
/////////////////////////////////////////	
	private void Monta_Vinculados_xml(StringBuffer buffer, Extratocc extrato) throws Exception{
    	try{
						    
    		// Every tied amount is written with its date, marked-up description, formatted value
    		// and sign.
    		buffer.append("<Vinculados id=\"Liberacao prevista do valor vinculado\">");
            for(int i = 0; i < extrato.getVinculados().length; i++) {
	            buffer.append("<Vinculado>");
                buffer.append("<Data>" + extrato.getVinculados()[i].getData() + "</Data>");
                buffer.append("<Descricao>" + Utils_v01.acertaMarkup(extrato.getVinculados()[i].getDescricao()) + "</Descricao>");
	            buffer.append("<Valor>" + Utils_v01.formataValorNumerico(extrato.getVinculados()[i].getValor(),"###,##0.00") + "</Valor>");
                buffer.append("<Sinal>" + extrato.getVinculados()[i].getSinal() + "</Sinal>");
                buffer.append("</Vinculado>");
    		}
    		buffer.append("</Vinculados>");
			
        } catch(Exception  e){           
        	ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
   	        throw e;
        }
    }	
/////////////////////////////////////////
////////// Monta_Lanctos_Diversos_xml  ///////////////
/////////////////////////////////////////   	    
	private void Monta_Lanctos_Diversos_xml(StringBuffer buffer, Extratocc extrato) throws Exception{
    	try{				    
    						    
    		buffer.append("<Lancamentos id=\"DiversosCCorrente\">");
            // The previous balance is optional. The current balance is always written, so
            // MontaSaida must have set it.
            if (extrato.getLanctosDiversos().getSaldoanterior() != null){
 	            buffer.append("<SaldoAnterior>");	
	            buffer.append("<Data>" + extrato.getLanctosDiversos().getSaldoanterior().getData() + "</Data>");
	            buffer.append("<Valor>" + Utils_v01.formataValorNumerico(extrato.getLanctosDiversos().getSaldoanterior().getValor(),"###,##0.00") + "</Valor>");
                buffer.append("<Sinal>" + extrato.getLanctosDiversos().getSaldoanterior().getSinal() + "</Sinal>");
	            buffer.append("</SaldoAnterior>");
	        }    
        	for(int i = 0;i < extrato.getLanctosDiversos().getLanctos().length; i++) {	          
	            // Each entry is rendered by Utils.Monta_Lancto together with the reply's
	            // periferico.
	            Utils.Monta_Lancto(buffer,extrato.getLanctosDiversos().getLanctos()[i], regout.getEx__periferico());
    		}	
            buffer.append("<SaldoAtual>");			
    		buffer.append("<Data>" + extrato.getLanctosDiversos().getSaldoatual().getData() + "</Data>");
    		buffer.append("<Valor>" + Utils_v01.formataValorNumerico(extrato.getLanctosDiversos().getSaldoatual().getValor(),"###,##0.00") + "</Valor>");
            buffer.append("<Sinal>" + extrato.getLanctosDiversos().getSaldoatual().getSinal() + "</Sinal>");
            buffer.append("</SaldoAtual>");
    		buffer.append("</Lancamentos>");
		
    	} catch(Exception  e){	
			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
    		throw e;
    	}
    }	
/////////////////////////////////////////
////////// Monta_Lanctos_Diversos_Poup_xml  ///////////////
/////////////////////////////////////////   	    
   private void Monta_Lanctos_Diversos_Poup_xml(StringBuffer buffer, Extratocc extrato) throws Exception{
    	try{ 
    	
    		// Same layout as the checking section, using the savings block.
    		buffer.append("<Lancamentos id=\"DiversosCPoupanca\">");
            if(extrato.getLanctosDiversosPoup().getSaldoanterior() != null){
	            buffer.append("<SaldoAnterior>");				
	            buffer.append("<Data>" + extrato.getLanctosDiversosPoup().getSaldoanterior().getData() + "</Data>");
	            buffer.append("<Valor>" + Utils_v01.formataValorNumerico(extrato.getLanctosDiversosPoup().getSaldoanterior().getValor(),"###,##0.00") + "</Valor>");
                buffer.append("<Sinal>" + extrato.getLanctosDiversosPoup().getSaldoanterior().getSinal() + "</Sinal>");
    	        buffer.append("</SaldoAnterior>");
    		}	 
	        for(int i = 0;i < extrato.getLanctosDiversosPoup().getLanctos().length; i++){
	            Utils.Monta_Lancto(buffer,extrato.getLanctosDiversosPoup().getLanctos()[i], regout.getEx__periferico());			  
	        }	
    	    buffer.append("<SaldoAtual>");		
    		buffer.append("<Data>" + extrato.getLanctosDiversosPoup().getSaldoatual().getData() + "</Data>");
    		buffer.append("<Valor>" + Utils_v01.formataValorNumerico(extrato.getLanctosDiversosPoup().getSaldoatual().getValor(),"###,##0.00") + "</Valor>");
            buffer.append("<Sinal>" + extrato.getLanctosDiversosPoup().getSaldoatual().getSinal() + "</Sinal>");
            buffer.append("</SaldoAtual>");
    		buffer.append("</Lancamentos>");
		
    	} catch(Exception  e){  
			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
    		throw e;
    	}
	}	
/////////////////////////////////////////
////////// Monta_Lanctos_Futuros_xml  ///////////////
///////////////////////////////////////// 	
	private void Monta_Lanctos_Futuros_xml(StringBuffer buffer, Extratocc extrato) throws Exception{
    	try{	
							    
    		// Future entries have no previous or current balance elements.
    		buffer.append("<Lancamentos id=\"FuturosCCorrente\">");
        	for(int i = 0;i < extrato.getLanctosFuturos().length; i++)		          
            	Utils.Monta_Lancto(buffer,extrato.getLanctosFuturos()[i], regout.getEx__periferico());
    		buffer.append("</Lancamentos>");
		
    	} catch(Exception  e){            
			ControleErros_v01.gravaErro( oFram , e.getMessage() , "" );
    		throw e;
    	}
    }	
}
