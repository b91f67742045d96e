/*
 * Fetches an investment statement from a host service in pages and turns each page's fixed-layout
 * byte buffer into a statement object, optionally rendered as an XML string.
 * consultaExtratoCInvest validates the input into a request record and calls the proxy in a loop,
 * feeding each response's restart token back into the next call. Each page is walked by a shared
 * byte offset through typed record groups, and the decoded rows are added to instance collections
 * and a running balance. When paging ends, TrataExcecao may prune those collections for certain
 * host conditions. MontaSaida then copies them into the returned bean, and
 * consultaExtratoCInvestxml serialises that bean.
 */
package aqwb.services;

import aqwb.bean.wsextrato.Extratocinvest;
import aqwb.bean.wsextrato.IdCliCC;
import aqwb.bean.wsextrato.Lancto;
import aqwb.bean.wsextrato.LanctosDiversos;
import aqwb.bean.wsextrato.OutExtratoCInvestxml;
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
 * Holds per-query state in instance fields, so the reader methods and MontaSaida share data only
 * through those fields and must run in the order consultaExtratoCInvest drives.
 */
public class ExtratoCInvest {
  private static Logger log = Logger.getLogger(ExtratoCInvest.class);

  // Controle interno
  private int offset;
  /**
   * Type character and record count of the group currently being read, both set by leTipoQtde from
   * the 3-byte group header.
   */
  private String tiporeg;
  private int qtdereg;
  /**
   * Running balance: the previous-balance amount plus every non-future entry amount, signed, with
   * no absolute value taken. MontaSaida uses it to build the current balance.
   */
  private BigDecimal wSaldoAtual = new BigDecimal(0);
  /**
   * These collections grow across every page of one query. Nothing in consultaExtratoCInvest
   * empties them first, so a second call on the same instance adds rows to the first call's rows.
   */
  private Vector saldos = new Vector();
  private Vector vinculados = new Vector();
  private Vector lanctosDiversos = new Vector();
  private Vector lanctosFuturos = new Vector();
  /**
   * Starts as an empty object, and its data stays null until a previous-balance record (id digit
   * '0') replaces it. MontaSaida tests that null data to decide whether a previous balance exists.
   */
  private SaldoAnterior saldoanterior = new SaldoAnterior();
  private SaldoAtual saldoatual = new SaldoAtual();
  private IdCliCC idclicc = new IdCliCC();
  private REG_IN regin = new REG_IN();
  private REG_OUT regout = new REG_OUT();
  /**
   * Suffixes indexed by the balance-id digit read in leTipoSaldo: short forms here and long forms
   * in saldoIDTXTC. Index 0 adds nothing, so the digit must be 0 to 3.
   */
  private String[] saldoIDTXT = { "", " - C/BAIXA AUTOM", " - P/RESGATE", " - CARÊNCIA" };
  private String[] saldoIDTXTC = { "", " - C/BAIXA AUTOMÁTICA", " - P/RESGATE", " - EM CARÊNCIA" };
  /**
   * Stays 0 until the first balance row below 950 inserts the two heading rows. The heading pair
   * is therefore added at most once per instance.
   */
  private int flagInvestimentos;
  /**
   * Counts every row added during the query, including the two inserted heading rows. In "B" mode
   * it is compared with the requested quantity to decide whether to fetch another page.
   */
  private int wqtderegistroslidos;
  
  //----------------------------------------------------------------
  // Variaveis de Metodos
  //---------------------------------------------------------------- 
  private String wtiporetorno;
  /**
   * Copies of the public method's arguments, so GravaInput, TrataExcecao and the XML path can read
   * them without parameters.
   */
  private int wqtderegistros;
  private String wfuncao;
  private String wcobra_extrato;
  private String wrestart;
  private String wvalida;
  private FrmServ_Objeto oFram;

  /**
   * Returns the assembled statement. Host codes "E", "I" or blank end the query at once with
   * whatever rows were gathered. Any exception is logged against the framework object and rethrown
   * unchanged.
   */
  public Extratocinvest consultaExtratoCInvest(
    String tiporetorno,
    int qtderegistros,
    String funcao,
    String cobra_extrato,
    String restart,
    String valida,
    FrmServ_Objeto ObjFrmwork)
    throws Exception {

    try {
	    wtiporetorno = tiporetorno;
		wqtderegistros = qtderegistros;
		wfuncao = funcao;
		wcobra_extrato = cobra_extrato;
		wrestart = restart;
		wvalida = valida;
		oFram = ObjFrmwork;
		
	//---------- Rotina de Teste ------------
    if (oFram.getTConta().getNumAgencia().equals("9999") 
	   && oFram.getTConta().getNumConta().equals("999999")
	   && oFram.getTConta().getSenhaInformada().equals("999999")
	   && oFram.getTConta().getIdentPositiva().equals("999999")) {
             // When agency, account, password and positive-id all match the fixed values, the host
             // is not called. Entry "2" of a persisted hash becomes the response record and entry
             // "1" is returned as the statement, so MontaSaida and TrataExcecao never run on this
             // path.
             HashMap Hasteste = Utils.lePersisteHash("retExtratoCInvest.hsm");
             this.regout = (REG_OUT) Hasteste.get("2");
             return (Extratocinvest) Hasteste.get("1");
     }	    
	//---------- Rotina de Teste ------------
    

      JCAExtratoProxy aProxy = new JCAExtratoProxy();
      // Builds regin once. Later pages change only its restart field, at the end-of-page check.
      GravaInput();
      wqtderegistroslidos = 0;

      // Each pass sends one request and parses one response page. The loop ends only through a
      // return or an exception.
      while (true) {
        regout = aProxy.Extrato(this.regin);

        // "E", "I" and a blank code each stop paging before any byte of this page is parsed.
        // MontaSaida turns a blank code into "E" with message F000001.
        if (regout.getEx__rcode().equals("E"))
			return MontaSaida(ObjFrmwork);

        if (regout.getEx__rcode().equals("I"))
			return MontaSaida(ObjFrmwork);

        if (regout.getEx__rcode().equals(" "))
			return MontaSaida(ObjFrmwork);

        // Record data starts at byte 120 of each response, so the cursor is reset for every page.
        offset = 120;

        // The request restart is all zeros only on the first request, so the client-identification
        // block is parsed once. It is never parsed on continuation pages.
        if (regin.getEx__restart().equals("0000000000000000000000"))
          leIDCli(regout.getBytes());

        while (true) {
          // Each group is a 3-byte header followed by qtdereg records of one type. The record
          // readers advance offset by their own length.
          leTipoQtde(regout.getBytes());
          for (int i = 0; i < qtdereg; i++) {
            // Type '1' is a balance, '2' an entry and '3' a linked value. Any other type is only
            // logged and leaves offset where it is.
            switch (tiporeg.charAt(0)) {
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
                log.error(
                  "Passou sem tipo previsto = "
                    + tiporeg.charAt(0));
                break;
            }
          }

          // The page ends when the cursor reaches 120 plus the response text length. For example,
          // with a text length of 50 the limit is 170: a header plus two 12-byte balances reach
          // only 147, so another group header is read.
          if (offset >= (120 + regout.getEx__tam__texto())) {
            regin.setEx__restart(regout.getEx__restart());
            // Another page is fetched only when the host answers "O" and either everything was
            // requested ("T"), or "B" was requested and fewer rows were read than asked for. The
            // restart token was copied into regin just before.
            if (regout.getEx__rcode().equals("O")
              &&  (wtiporetorno.equals("T")
                || (wtiporetorno.equals("B")
                  && wqtderegistroslidos < wqtderegistros)))
              break;
			// Runs only when paging stops normally, never on the "E", "I" or blank exits, so
			// pruning for host conditions happens before the output is built.
			TrataExcecao();
            return MontaSaida(ObjFrmwork);
          }
        }
      }

    } catch (Exception e) {
      // Every failure is recorded against the framework object before being rethrown, including
      // failures from the helper methods, which record their own first.
      ControleErros_v01.gravaErro(ObjFrmwork, e.getMessage(), "");
      throw e;
    }
  }

  /**
   * Fills the request record from the validated arguments. Each validation failure is recorded and
   * thrown before the host is called.
   */
  private void GravaInput() throws Exception {
    try {

      //Setar campos variaveis para work
      Utils.GravaInputGenerico(regin, oFram);

      regin.setEx__tipo__extr("M");

      // The function code must be exactly two characters; "02" and "82" also change the pruning in
      // TrataExcecao.
      if (wfuncao.length() != 2) {
          ControleErros_v01.gravaErro(oFram, "Função Inválida", "");
          throw new Exception("Função Inválida");
      }

      regin.setEx__funcao(wfuncao);

      if (!(wcobra_extrato.equals("S") || wcobra_extrato.equals("N"))) {
          ControleErros_v01.gravaErro(oFram, "Cobra Extrato deve ser 'S' ou 'N'", "");
          throw new Exception("Cobra Extrato deve ser 'S' ou 'N'");
      }

      regin.setEx__cobra__extr(wcobra_extrato);

      // An empty restart means start from the first page, which is also what makes the loop parse
      // the client block.
      if (wrestart.equals(""))
        wrestart = "0000000000000000000000";

      // Checked after the default is applied, so only a non-empty token of the wrong length fails
      // here.
      if (wrestart.length() != 22) {
          ControleErros_v01.gravaErro(oFram, "Restart com tamanho Inválido", "");
          throw new Exception("Restart com tamanho Inválido");
      }

      regin.setEx__restart(wrestart);
      // The restart complement is always sent as seven zeros, whatever the caller passed.
      regin.setEx__rest__comp("0000000");

      // The password flag is "1" for any non-null value other than "0", but the password itself is
      // copied only when valida is exactly "1". For example, "2" sets the flag without copying it.
      regin.setEx__senha__id(wvalida != null && !wvalida.equals("0") ? "1" : "0");
      if ("1".equals(wvalida)) 
        regin.setExcc__acs__senh(oFram.getTConta().getSenhaInformada());

    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
  }

  /**
   * Copies the host result into the framework return object and moves the collected rows from the
   * shared fields into a new statement bean. Vectors become arrays, and each array is set only
   * when it has at least one row.
   */
  private Extratocinvest MontaSaida(FrmServ_Objeto ObjFrmwork) throws Exception {
    try {

      ObjFrmwork.getTRetorno().setSCodMsg(regout.getEx__cmsg());
      ObjFrmwork.getTRetorno().setSCodRetorno(regout.getEx__rcode());

      // A blank return code is reported as error "E" with message F000001 in the framework return.
      // regout keeps its blank code.
      if (ObjFrmwork.getTRetorno().getSCodRetorno().equals(" ")) {
        ObjFrmwork.getTRetorno().setSCodRetorno("E");
        ObjFrmwork.getTRetorno().setSCodMsg("F000001");
      }

      // The message text comes from the message table, keyed by return message code and channel.
      // An empty code in the result means no entry, and the fallback text quotes the raw host
      // message code.
      LstMensagem_v01 Msg = TblMensagem_v01.getMensagem(ObjFrmwork.getTRetorno().getSCodMsg(), ObjFrmwork.getTCanal().getIdCanal());

      if (Msg.getMsgCodigo().equals("")) {
        ObjFrmwork.getTRetorno().setSMensag("Descricao nao disponivel para o codigo "
                            + regout.getEx__cmsg());
        ObjFrmwork.getTRetorno().setSAcao("");
      } else {
        ObjFrmwork.getTRetorno().setSMensag(Msg.getMsgDescricao());
        ObjFrmwork.getTRetorno().setSAcao(Msg.getMsgAcao());
      }

      Extratocinvest ObjExtrato = new Extratocinvest();
      ObjExtrato.setFrmHeaderOutput(Msg_Inclui_v01.geraMsgXML(oFram));

      // idcli is set only by leIDCli, so client data is attached only when the first page was
      // parsed.
      if (idclicc.getIdcli() != null)
        ObjExtrato.setIdclicc(idclicc);
      if (saldos.size() > 0) {
        ObjExtrato.setSaldos(new Saldo[saldos.size()]);
        saldos.copyInto(ObjExtrato.getSaldos());
      }
      if (vinculados.size() > 0) {
        ObjExtrato.setVinculados(new Vinculado[vinculados.size()]);
        vinculados.copyInto(ObjExtrato.getVinculados());
      }

      // The entries block is built when there is a previous balance, a running balance, or
      // entries. intValue truncates, so a running balance of 0.40 with no entries and no previous
      // balance counts as zero.
      if ((saldoanterior.getValor() != 0) 
        || (wSaldoAtual.intValue() != 0) 
        || (lanctosDiversos.size() != 0)) {
        LanctosDiversos lcaux = new LanctosDiversos();
        lcaux.setLanctos(new Lancto[lanctosDiversos.size()]);
        lanctosDiversos.copyInto(lcaux.getLanctos());
        // With no entries and no previous-balance date, both balance fields are left null even if
        // the block is attached.
        if ((lanctosDiversos.size() == 0)
          && (saldoanterior.getData() == null)) {
          lcaux.setSaldoanterior(null);
          lcaux.setSaldoatual(null);
        } else {
          if (saldoanterior.getData() != null)
            lcaux.setSaldoanterior(saldoanterior);
          // With entries, the current balance takes the last entry's date and the absolute running
          // balance with its sign; for example, -150.75 becomes 150.75 with "-". Without entries,
          // it repeats the previous balance.
          if (lanctosDiversos.size() != 0) {
            saldoatual.setData(
              ((Lancto) lanctosDiversos.lastElement()).getData());
            saldoatual.setValor(
              wSaldoAtual.doubleValue() < 0
                ? wSaldoAtual.negate().doubleValue()
                : wSaldoAtual.doubleValue());
            saldoatual.setSinal(
              wSaldoAtual.doubleValue() < 0 ? "-" : "+");
          } else {
            saldoatual.setData(saldoanterior.getData());
            saldoatual.setValor(saldoanterior.getValor());
            saldoatual.setSinal(saldoanterior.getSinal());
          }
          lcaux.setSaldoatual(saldoatual);
        }
        ObjExtrato.setLanctosDiversos(lcaux);
      }

      if (lanctosFuturos.size() > 0) {
        ObjExtrato.setLanctosFuturos(new Lancto[lanctosFuturos.size()]);
        lanctosFuturos.copyInto(ObjExtrato.getLanctosFuturos());
      }

      // The response restart token goes back to the caller, who can pass it as restart to continue
      // from this page.
      ObjExtrato.setRestart(regout.getEx__restart());

      return ObjExtrato;

    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }

  }

  /**
   * Reads the client block at the start of the first page's data: 1+3+4+32+1+1 = 42 fixed bytes
   * followed by a tail whose layout depends on razao. Any failure is recorded, and the message is
   * replaced by "Extrato não disponível".
   */
  private void leIDCli(byte[] buf) throws Exception {
    try {
      String ex_idcli = Utils_v01.leBufferJcaDiretoString(offset + 0, buf, 1);
      int ex_razao = Utils_v01.leBufferJcaDiretoInt(offset + 1, buf, 3);
      // Numeric fields are stored as absolute values here and in the other readers, so a negative
      // raw number keeps only its magnitude.
      ex_razao = (ex_razao < 0) ? -ex_razao : ex_razao;
      int ex_contaex = Utils_v01.leBufferJcaDiretoInt(offset + 4, buf, 4);
      ex_contaex = (ex_contaex < 0) ? -ex_contaex : ex_contaex;
      String ex_nomecli = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 8, buf, 32));
      String ex_d_sta_cc = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 40, buf, 1));
      String ex_d_sta_pl = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 41, buf, 1));

      idclicc.setIdcli(ex_idcli);
      idclicc.setRazao(ex_razao);
      idclicc.setContaex(ex_contaex);
      idclicc.setNomecli(ex_nomecli.trim());
      idclicc.setStatus_CC(ex_d_sta_cc);
      idclicc.setStatus_PL(ex_d_sta_pl);

      int incrINSS = 0;
      String exbn_data_prox_pagto = "";
      String exbn_data_vencto = "";
      String exbn_status_cartao = "";
      String ex_d_cob_aut = "";
      int ex_d_ctapl = 0;
      // For razao 1879 the tail is 8+6+1 = 15 bytes of date and card fields. Otherwise it is 1+4 =
      // 5 bytes of automatic-charge flag and second account number.
      if (ex_razao == 1879) {
        exbn_data_prox_pagto =
          Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 42, buf, 8));
        exbn_data_vencto =
          Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 50, buf, 6));
        exbn_status_cartao = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 56, buf, 1));
        idclicc.setInss_Data_Prox_Pagto(exbn_data_prox_pagto);
        idclicc.setInss_Data_Vencto(exbn_data_vencto);
        idclicc.setInss_Status_Cartao(exbn_status_cartao);
        incrINSS = 10;
      } else {
        ex_d_cob_aut = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 42, buf, 1));
        ex_d_ctapl = Utils_v01.leBufferJcaDiretoInt(offset + 43, buf, 4);
        ex_d_ctapl = (ex_d_ctapl < 0) ? -ex_d_ctapl : ex_d_ctapl;
        idclicc.setCob_Aut(ex_d_cob_aut);
        idclicc.setContapl(ex_d_ctapl);
      }

      // Advances past 42 plus the tail: 47 bytes normally and 57 bytes for razao 1879.
      offset = offset + 47 + incrINSS;

    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      // The caller sees only this generic message; the original one was already written by
      // gravaErro.
      throw new Exception("Extrato não disponível");
    }
  }

  /**
   * Group header: 1 byte type and 2 bytes count. It must be read before any record of the group,
   * because the readers depend on tiporeg and qtdereg.
   */
  private void leTipoQtde(byte[] buf) throws Exception {
    try {
      tiporeg = Utils_v01.leBufferJcaDiretoString(offset + 0, buf, 1);
      qtdereg = Utils_v01.leBufferJcaDiretoInt(offset + 1, buf, 2);
      offset = offset + 3;

    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
  }

  /**
   * Balance record of 12 bytes: 2 product, 1 balance-id digit, 1 composition code, and an 8-byte
   * value with 2 decimals. It is added as a Saldo with separate magnitude and sign.
   */
  private void leTipoSaldo(byte[] buf) throws Exception {
    try {
      int ex_sprodu = Utils_v01.leBufferJcaDiretoInt(offset + 0, buf, 2);
      ex_sprodu = (ex_sprodu < 0) ? -ex_sprodu : ex_sprodu;
      String ex_idsld = Utils_v01.leBufferJcaDiretoString(offset + 2, buf, 1);
      String ex_bxauto = Utils_v01.leBufferJcaDiretoString(offset + 3, buf, 1);
      double ex_valor = Utils_v01.leBufferJcaDiretoDouble(offset + 4, buf, 8, 2);

      Saldo saldo = new Saldo();
	  
      // The first product below 950 first adds a blank row 977 and a heading row 973
      // "INVESTIMENTOS:", counting both as rows read. Monta_Saldos_xml recognises these two codes
      // to print them without values.
      if (ex_sprodu < 950 && flagInvestimentos == 0) {
        saldo.setCodigo(977);
        saldo.setId(977);
        saldo.setDescricao("");
        saldo.setDescricaoC("");
        saldo.setCompoeSaldo("");
        saldo.setSinal("");
        saldos.add(saldo);
        wqtderegistroslidos ++;
        saldo = new Saldo();		
        saldo.setCodigo(973);
        saldo.setId(973);
        saldo.setDescricao("INVESTIMENTOS:");
        saldo.setDescricaoC("");
        saldo.setCompoeSaldo("");
        saldo.setSinal("");
        saldos.add(saldo);
        flagInvestimentos++;
        saldo = new Saldo();
        wqtderegistroslidos ++;
      }
	  
      // Composition codes 1 to 4 become sum patterns of two to five letters, and a blank becomes
      // empty. Any other character is kept as it came; acertaTotaisLetras may relabel these later.
      switch (ex_bxauto.charAt(0)) {
        case ' ' :
          saldo.setCompoeSaldo("");
          break;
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
        default :
          saldo.setCompoeSaldo(ex_bxauto);
      }

      saldo.setId(ex_sprodu);

      saldo.setCodigo(ex_sprodu);

      // The product table is keyed by the code zero-padded to three digits. An empty code in the
      // result means not found, and both descriptions then name the missing code.
      LstProduto_v01 lp = TblProduto_v01.getProduto(Utils_v01.formataNumerico("" + saldo.getCodigo(), 3));

      if (lp.getPrdCodigo().equals("")) {
        saldo.setDescricao("Nao encontrou o codigo " + saldo.getCodigo());
        saldo.setDescricaoC("Nao encontrou o codigo " + saldo.getCodigo());
      } else {
        // The balance-id digit is parsed and used to index the suffix arrays, so for example
        // product text plus digit 2 gives " - P/RESGATE" in the short form.
        saldo.setDescricao(
          lp.getPrdAbreviado().trim()
            + saldoIDTXT[Integer.parseInt(ex_idsld)]);
        saldo.setDescricaoC(
          lp.getPrdNomeProduto().trim()
            + saldoIDTXTC[Integer.parseInt(ex_idsld)]);

      }
      // A raw value of -12.50 is stored as sign "-" and value 12.50.
      saldo.setSinal(ex_valor < 0 ? "-" : "+");
      saldo.setValor(ex_valor < 0 ? ex_valor * -1 : ex_valor);
      saldos.add(saldo);

      wqtderegistroslidos ++;
      // The record length of 12 is fixed whichever branch ran, including when the heading rows
      // were inserted.
      offset = offset + 12;

    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
  }

  /**
   * Linked-value record of 27 bytes: 4 date, 15 description, and an 8-byte value with 2 decimals.
   * The date is converted from ddMMyy to dd/MM/yyyy.
   */
  private void leTipoVinculado(byte[] buf) throws Exception {
    try {
      int lvv_data = Utils_v01.leBufferJcaDiretoInt(offset + 0, buf, 4);
      lvv_data = (lvv_data < 0) ? -lvv_data : lvv_data;
      String lvv_desc = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 4, buf, 15));
      double lvv_vlr = Utils_v01.leBufferJcaDiretoDouble(
        offset + 19,
        buf,
        8,
        2);

      Vinculado vinculado = new Vinculado();
      vinculado.setData(
        Utils_v01.GeraDataDMY(
          "" + lvv_data,
          "ddMMyy",
          "dd/MM/yyyy"));
      vinculado.setDescricao(
        Utils_v01.formatStringSiglasEPrep(lvv_desc.trim()));
      vinculado.setSinal(lvv_vlr < 0 ? "-" : "+");
      vinculado.setValor(lvv_vlr < 0 ? lvv_vlr * -1 : lvv_vlr);
      
	  // adiciona o vinculado.
      vinculados.add(vinculado);
      wqtderegistroslidos ++;
      // Advances by the full 27 bytes regardless of the text content.
      offset = offset + 27;

    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
  }

  /**
   * Entry record: 1 id byte, 4 date, 3 code, 4 document and an 8-byte value with 2 decimals,
   * giving 20 bytes, plus 32 bytes of origin text when the id's first hex digit is not '0'. Only
   * NumberFormatException is recorded here; other exceptions leave without a record from this
   * method.
   */
  private void leTipoLancto(byte[] buf) throws Exception {
    try {
      // The id byte becomes two hex digits: the first decides whether origin text follows, and the
      // second decides the entry kind.
      String l_id_ext =
        Utils_v01.CharToHexString((char) buf[offset], 2);
      int l_data_p = Utils_v01.leBufferJcaDiretoInt(offset + 1, buf, 4);
      l_data_p = (l_data_p < 0) ? -l_data_p : l_data_p;
      int l_codigo = Utils_v01.leBufferJcaDiretoInt(offset + 5, buf, 3);
      l_codigo = (l_codigo < 0) ? -l_codigo : l_codigo;
      int l_docto = Utils_v01.leBufferJcaDiretoInt(offset + 8, buf, 4);
      l_docto = (l_docto < 0) ? -l_docto : l_docto;
      BigDecimal l_valor =
        Utils_v01.leBufferJcaDiretoBigdecimal(
          offset + 12,
          buf,
          8,
          2);
      String l_origem = "";
      int incrHistorico = 0;

      // Second digit '0' or '5' marks a balance line rather than an entry. Only '0' replaces the
      // previous balance and seeds the running balance; a '5' object is built and then dropped,
      // but its bytes are still skipped.
      if (l_id_ext.substring(1).equals("0")
        || l_id_ext.substring(1).equals("5")) {
        SaldoAnterior lancto = new SaldoAnterior();
        lancto.setData(
          Utils_v01.GeraDataDMY(
            "" + l_data_p,
            "ddMMyy",
            "dd/MM/yyyy"));
        lancto.setValor(
          l_valor.doubleValue() < 0
            ? l_valor.negate().doubleValue()
            : l_valor.doubleValue());
        lancto.setSinal(l_valor.doubleValue() < 0 ? "-" : "+");
        if (l_id_ext.substring(1).equals("0")) {
          saldoanterior = lancto;
          wSaldoAtual = wSaldoAtual.add(l_valor);
        }
      } else {
        Lancto lancto = new Lancto();
        // The entry kind is the second hex digit as a decimal number, so the digits 1 to 9 are
        // accepted here.
        lancto.setIdLcto(Integer.parseInt(l_id_ext.substring(1)));
        lancto.setData(
          Utils_v01.GeraDataDMY(
            "" + l_data_p,
            "ddMMyy",
            "dd/MM/yyyy"));
        lancto.setCodigo("" + l_codigo);

        // The history table is keyed by the code padded to five digits. A negative amount picks
        // the debit texts and any other amount the credit texts, in 15- and 24-character forms.
        LstHistorico_v01 historico = TblHistorico_v01.getHistorico(Utils_v01.formataNumerico(lancto.getCodigo(), 5));

        if (historico.getHistCodigo().equals("")) {
          lancto.setAbreviado("COD. LANC. " + lancto.getCodigo());
          lancto.setCompleto("COD. LANC. " + lancto.getCodigo());
        } else {
          lancto.setAbreviado(
            l_valor.doubleValue() < 0
              ? historico.getHistDeb15()
              : historico.getHistCred15());
          lancto.setCompleto(
            l_valor.doubleValue() < 0
              ? historico.getHistDeb24()
              : historico.getHistCred24());

          // If both chosen texts are blank, the code-based label is used, the same as for a
          // missing code.
          if ((lancto.getAbreviado().trim().equals(""))
            && (lancto.getCompleto().trim().equals(""))) {
            lancto.setAbreviado("COD. LANC. " + lancto.getCodigo());
            lancto.setCompleto("COD. LANC. " + lancto.getCodigo());
          }
        }

        // For example, id byte hex "14" has first digit '1', so 32 bytes of origin text are read
        // and the record takes 52 bytes. Its second digit '4' then routes it to future entries.
        if (l_id_ext.charAt(0) != '0') {
          l_origem = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString(offset + 20, buf, 32));
  	      lancto.setHistorico(l_origem.trim());
          incrHistorico = 32;
        }

        lancto.setDocto("" + l_docto);
        lancto.setValor(
          l_valor.doubleValue() < 0
            ? l_valor.negate().doubleValue()
            : l_valor.doubleValue());
        lancto.setSinal(l_valor.doubleValue() < 0 ? "-" : "+");

        // Future entries ('4') are kept apart and never change the running balance. All other
        // entries go to the statement list and are added to it.
        if (l_id_ext.charAt(1) == '4') {
          lanctosFuturos.add(lancto);
        } else {
          lanctosDiversos.add(lancto);
          wSaldoAtual = wSaldoAtual.add(l_valor);
        }
      }

      wqtderegistroslidos ++;
      // The cursor advances by 20, or by 52 when origin text was read, even for balance lines,
      // whose origin text is never read.
      offset = offset + 20 + incrHistorico;

    } catch (NumberFormatException e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
  }

  /**
   * Prunes the gathered rows only when the response peripheral code is "027" or "002". Statuses
   * come from the client block and are compared null-safely, because that block exists only if the
   * first page was parsed.
   */
  private void TrataExcecao() throws Exception {
    try {
      
		// The peripheral code read here belongs to the last response, the one that ended paging.
		String periferico = this.regout.getEx__periferico();
		String statuscc = this.idclicc.getStatus_CC();
		String statuspl = this.idclicc.getStatus_PL();
		
		// Monta saida exclusivamente para saldo, vinculado e lançamentos.
		// somente para erros 027 e 002 x inatividade da conta corrente ou capital ou ambos.
		if (!periferico.equals("027") && !periferico.equals("002")) 
		  return;
		  
		// modo de funcionamento normal.
		if ("1".equals(statuscc) && "1".equals(statuspl)) {
		  // With both statuses "1", only the kept totals remain, and the function-based cleanup
		  // below is skipped because of the return.
		  ZeraTudo();
		  return;
		}
		
		// mostra somente os dados do cinvest.
		if ("1".equals(statuscc)) 
		  ZeraCInvest();		

        // limpa somente vinculados e saldos.
		if (wfuncao.equals("02") || wfuncao.equals("82")) 
          Utils.LimpaVinc_Saldo(this.saldos);
          
    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
  }

  /**
   * Walks the balances backwards so that removing row i does not shift any row still to be
   * visited. Only codes 978, 979 and 984 survive, and 984 is reset to zero with "+" and no
   * composition.
   */
  private void ZeraTudo() throws Exception {
    try {
      
		int wcodigo = 0;
		// loop para classificar os elementos do saldo explicitando os novos valores
        for (int i = saldos.size()-1; i >= 0; i--) {
           wcodigo = ((Saldo) saldos.get(i)).getCodigo();
		   // zerando elemento de saldo total
           if (wcodigo == 978 || wcodigo == 979 || wcodigo == 984) {
              if (wcodigo == 984) {
                  ((Saldo) saldos.get(i)).setValor(0.0);
                  ((Saldo) saldos.get(i)).setSinal("+");
                  ((Saldo) saldos.get(i)).setCompoeSaldo("");
              }
            } else 
              saldos.remove(i);
        }
		// The running and previous balances are not reset, so MontaSaida can still build the
		// entries block around an empty entry list.
		vinculados.clear();
		lanctosDiversos.clear();
		lanctosFuturos.clear();	

    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
 }

  /**
   * Keeps the balance rows with codes 950 or above that are not in the blocked list, and
   * recomputes the linked subtotal and the grand total from them, backwards so that removals are
   * safe. Rows below 950 and the blocked codes are removed, except 984 and 985, which are
   * rewritten afterwards.
   */
  private void ZeraCInvest() throws Exception {
    try {
      BigDecimal vincCInvest = new BigDecimal(0);
      BigDecimal saldototal = new BigDecimal(0);
	  int wcodigo = 0;
	  double wmultiplicador = 1;
	  // Semicolon-separated code lists, tested with indexOf on the code's decimal text.
	  String ProdZeraCInvestBloq = "972;973;980;981;983;984;985;986;989;990;992;993;994;995;996;998;";
	  String ProdPPCompoeSldVinc = "970;971;982;987;988;";
  
      // loop para classificar os elementos do saldo explicitando os novos valores
      for (int i = saldos.size()-1; i >= 0 ; i--) {
         wcodigo = ((Saldo) saldos.get(i)).getCodigo();
 		 // Não remove o elemento veja lista bloqueadas ou se codigo produto for maior que 950
         if (ProdZeraCInvestBloq.indexOf("" + wcodigo) < 0 && wcodigo >= 950) {
			// The stored value is a magnitude, so the row's sign is turned into a multiplier of 1
			// or -1 before the value is summed.
			wmultiplicador = (((Saldo) saldos.get(i)).getSinal() == "+") ? 1 : -1;
			// Codes in the second list count toward the linked subtotal: for example, a kept 970
			// of 100.00 "+" adds 100 to both sums.
			if (ProdPPCompoeSldVinc.indexOf("" + wcodigo) >= 0) {
                vincCInvest = vincCInvest.add(new BigDecimal(((Saldo) saldos.get(i)).getValor() * wmultiplicador));
			}
			// Codes 978 and 979 are kept but excluded from the grand total.
			if ("978;979;".indexOf("" + wcodigo) < 0) {            
			   saldototal = saldototal.add(new BigDecimal(((Saldo) saldos.get(i)).getValor() * wmultiplicador));
			}
		 } else if ("984;985;".indexOf("" + wcodigo) < 0 || wcodigo < 950){
 		   // remove se na lista de elem a zerar veja lista bloqueadas ou se codigo produto for menor que 950
		   saldos.remove(i);
		 }
      } 
      // Must run after the pruning loop, because it relabels compositions by position in the list
      // that remains.
      acertaTotaisLetras(vincCInvest,saldototal);
      vinculados.clear();
      lanctosDiversos.clear();
      lanctosFuturos.clear();

    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
 }
 
  /**
   * Rows with a composition are relabelled A, B, C… in list order, and 984, when there is one,
   * receives the sum pattern.
   */
  private void acertaTotaisLetras(BigDecimal vinculado,BigDecimal total) throws Exception {
    // Fills row 984 with the absolute grand total and its sign. Row 985 gets the linked subtotal
    // the same way, or is removed when that subtotal is zero.
    try {
	   int wcodigo = 0;
	   int ultimaletra = 0;
	   int qtdeletras = 0;
	   int indiceSaldoTotal  = -1;
  
      // loop para classificar os elementos do saldo explicitando os novos valores
      for (int i = 0; i < saldos.size(); i ++) {
         // The composition is read before any change to the row, so the letter test below uses its
         // original value.
         wcodigo = ((Saldo) saldos.get(i)).getCodigo();
         String wcompoesaldo = ((Saldo) saldos.get(i)).getCompoeSaldo();
         if (wcodigo == 984) {
            ((Saldo) saldos.get(i)).setValor((total.doubleValue() >= 0) ? total.doubleValue() : total.doubleValue() * -1);
            ((Saldo) saldos.get(i)).setSinal((total.doubleValue() >= 0) ? "+" : "-");
		    indiceSaldoTotal = i;
         } else if (wcodigo == 985) {
            // After a removal, i is decremented so that the row shifted into position i is not
            // skipped.
            if (vinculado.doubleValue() == 0) {
              saldos.remove(i);
              i--;
              continue;
            } else {
                ((Saldo) saldos.get(i)).setValor((vinculado.doubleValue() >= 0) ? vinculado.doubleValue() : vinculado.doubleValue() * -1);
                ((Saldo) saldos.get(i)).setSinal((vinculado.doubleValue() >= 0) ? "+" : "-");
            }		 
		 }
         // Letters come from "ABCDE" in list order, one per row with a non-blank composition, with
         // 984 excluded.
         if (!wcompoesaldo.trim().equals("") && wcodigo != 984) {
             ultimaletra = i;
             ((Saldo) saldos.get(i)).setCompoeSaldo("ABCDE".substring(qtdeletras,qtdeletras+1));
             qtdeletras++;
         }
      }
      // A single lettered row has nothing to sum with, so its letter is cleared.
      if (qtdeletras == 1) 
          ((Saldo) saldos.get(ultimaletra)).setCompoeSaldo("");		  
      // The pattern length is 3 + 2*(n-2): 2 letters give "A+B", 3 give "A+B+C", and 5 give
      // "A+B+C+D+E". With fewer than 2 letters, 984 shows no composition.
      if (qtdeletras > 1 && indiceSaldoTotal >= 0)	   
          ((Saldo) saldos.get(indiceSaldoTotal)).setCompoeSaldo("A+B+C+D+E".substring(0,3+((qtdeletras-2)*2)));
      else if (indiceSaldoTotal >= 0)
          ((Saldo) saldos.get(indiceSaldoTotal)).setCompoeSaldo("");
    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }

 }

  /**
   * Runs the normal query and then writes the same data as XML, keeping the framework header from
   * the statement bean. Error responses get only the header, peripheral and message parts.
   */
  public OutExtratoCInvestxml consultaExtratoCInvestxml(
    String tiporetorno,
    int qtderegistros,
    String funcao,
    String cobra_extrato,
    String restart,
    String valida,
    FrmServ_Objeto ObjFrmwork)
    throws Exception {
    try {
      Extratocinvest extrato = consultaExtratoCInvest(tiporetorno, qtderegistros, funcao, cobra_extrato, restart, valida, ObjFrmwork);
	  
      // Return codes "I" and "E" count as errors here. A blank code does not, because MontaSaida
      // changed only the framework return, not regout.
      boolean wdeuErro = (("IE").indexOf(regout.getEx__rcode()) >= 0);
      StringBuffer buffer = new StringBuffer(1024);
      Utils.Monta_header_xml(oFram, buffer, "ExtratoCInvestimento");
      Utils.Monta_periferico_xml(oFram, buffer, regout);
      // Each section is written only when it has rows. The entries section also appears with no
      // entries when the previous-balance value is above zero.
      if (!wdeuErro) {
        Monta_Controles_xml(buffer, extrato);
        if (extrato.getIdclicc() != null) 
          Monta_DadosCliente_xml(buffer);
        if (extrato.getSaldos() != null && extrato.getSaldos().length > 0) 
          Monta_Saldos_xml(buffer, extrato);	  

        if (extrato.getVinculados() != null && extrato.getVinculados().length > 0) 
          Monta_Vinculados_xml(buffer, extrato);

        // Caso tenha lancamentos ou saldo anterior, monta a saida.
        if (extrato.getLanctosDiversos() != null
            && (extrato.getLanctosDiversos().getLanctos().length != 0
            || (extrato.getLanctosDiversos().getSaldoanterior() != null
            && extrato.getLanctosDiversos().getSaldoanterior().getValor() > 0))) 
           Monta_Lanctos_Diversos_xml(buffer, extrato);

        if (extrato.getLanctosFuturos() != null && extrato.getLanctosFuturos().length > 0) 	
            Monta_Lanctos_Futuros_xml(buffer, extrato);
      }
      // The message part is written for errors too; the free text follows only on success.
      Utils.Monta_Mensagem_xml(oFram, buffer, regout);
      if (!wdeuErro) 
         Utils.Monta_Texto_xml(oFram, buffer);
      Utils.Monta_FechaHeader_xml(oFram, buffer, "ExtratoCInvestimento");
      OutExtratoCInvestxml retorno = new OutExtratoCInvestxml();
      retorno.setStringXML(buffer.toString());
      // The returned object carries the XML plus the framework header from the first call.
      retorno.setFrmHeaderOutput(extrato.getFrmHeaderOutput());

      return retorno;
    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
  }

  /**
   * The returned count sums balances, linked values, future entries and statement entries. The
   * entries add 2 for the previous and current balance lines: 3 + 1 + 0 + (4 + 2) = 10.
   */
  private void Monta_Controles_xml(StringBuffer buffer, Extratocinvest extrato) throws Exception {
    try {
      int qtdelanctos = 0;
      if (extrato.getSaldos() != null)
        qtdelanctos += extrato.getSaldos().length;
	  
      if (extrato.getVinculados() != null)
        qtdelanctos += extrato.getVinculados().length;

      if (extrato.getLanctosFuturos() != null )
        qtdelanctos += extrato.getLanctosFuturos().length;

      // The 2 extra lines are counted only when at least one statement entry exists.
      if (extrato.getLanctosDiversos() != null        
        && extrato.getLanctosDiversos().getLanctos() != null
        && extrato.getLanctosDiversos().getLanctos().length > 0) 
	    qtdelanctos += extrato.getLanctosDiversos().getLanctos().length + 2;
	  
      buffer.append("<Controles>");
	  
      // The continuation token and its complement come from the last response, so the caller can
      // request the next page.
      buffer.append("<QtdeLancDevolv>" + qtdelanctos + "</QtdeLancDevolv>");
      buffer.append("<CtrlCont>" + regout.getEx__restart() + "</CtrlCont>");
      buffer.append("<CtrlContCompl>" + regout.getEx__rest__comp() + "</CtrlContCompl>");
      buffer.append("</Controles>");
    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
  }

  /**
   * Writes the client block decoded by leIDCli. Account, razao and second account go through
   * formataNumerico with widths 7, 4 and 7.
   */
  private void Monta_DadosCliente_xml(StringBuffer buffer) throws Exception {
    try {
      buffer.append("<DadosCliente>");
      buffer.append("<CtaExtr>" + Utils_v01.formataNumerico(String.valueOf(idclicc.getContaex()), 7) + "</CtaExtr>");
      buffer.append("<Razao>" + Utils_v01.formataNumerico(String.valueOf(idclicc.getRazao()), 4) + "</Razao>");
      buffer.append("<CtaPoup>" + Utils_v01.formataNumerico(String.valueOf(idclicc.getContapl()), 7) + "</CtaPoup>");
      buffer.append("<Nome>" + Utils_v01.acertaMarkup(idclicc.getNomecli()) + "</Nome>");
      buffer.append("<StatusCC>" + idclicc.getStatus_CC() + "</StatusCC>");
      buffer.append("<StatusCP>" + idclicc.getStatus_PL() + "</StatusCP>");
      // Same razao test as leIDCli: 1879 writes the date and card fields, and any other value
      // writes only the automatic-charge flag.
      if (idclicc.getRazao() == 1879) {
        buffer.append(
          "<DtProxPagto>"
            + idclicc.getInss_Data_Prox_Pagto()
            + "</DtProxPagto>");
        buffer.append(
          "<DtVencto>"
            + idclicc.getInss_Data_Vencto()
            + "</DtVencto>");
        buffer.append(
          "<StatusVC>"
            + idclicc.getInss_Status_Cartao()
            + "</StatusVC>");
      } else {
        buffer.append("<CobAut>" + idclicc.getCob_Aut() + "</CobAut>");
      }
      buffer.append("</DadosCliente>");
    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
  }

  /**
   * Writes one element per balance row, keyed by id. The inserted blank row (977) carries only id
   * and code, and the "INVESTIMENTOS:" heading (973) adds only its description.
   */
  private void Monta_Saldos_xml(StringBuffer buffer, Extratocinvest extrato) throws Exception {

    try {
      buffer.append("<Saldos>");
      for (int i = 0; i < extrato.getSaldos().length; i++) {
        buffer.append("<Saldo id=\"" + extrato.getSaldos()[i].getId() + "\">");
        buffer.append("<Codigo>" + extrato.getSaldos()[i].getCodigo() + "</Codigo>");
		// Code 977 stops after the code, so its blank descriptions are never read.
		if (extrato.getSaldos()[i].getCodigo() != 977) {
        if (extrato.getSaldos()[i].getDescricao().equals(""))
          buffer.append("<Descricao>" + Utils_v01.acertaMarkup(extrato.getSaldos()[i].getDescricaoC()) + "</Descricao>");
        else
          buffer.append("<Descricao>" + Utils_v01.acertaMarkup(extrato.getSaldos()[i].getDescricao()) + "</Descricao>");
        // A 973 row whose description is not the inserted heading text is written in full like any
        // other balance.
        if (extrato.getSaldos()[i].getCodigo() != 973 || !extrato.getSaldos()[i].getDescricao().trim().equals("INVESTIMENTOS:")) {
			// The long description is written only for products below 950, and a blank composition
			// is omitted.
			if (extrato.getSaldos()[i].getCodigo() < 950)
			   buffer.append("<DescricaoC>" + Utils_v01.acertaMarkup(extrato.getSaldos()[i].getDescricaoC()) + "</DescricaoC>");  
			if (!extrato.getSaldos()[i].getCompoeSaldo().trim().equals(""))
			   buffer.append("<CompoeSaldo>" + extrato.getSaldos()[i].getCompoeSaldo() + "</CompoeSaldo>");
			buffer.append("<Valor>" + Utils_v01.formataValorNumerico(extrato.getSaldos()[i].getValor(), "###,##0.00") + "</Valor>");
			buffer.append("<Sinal>" + extrato.getSaldos()[i].getSinal() + "</Sinal>");
		}
		}
		buffer.append("</Saldo>");
      }
      buffer.append("</Saldos>");
    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
  }

  /**
   * Writes each linked value with its converted date, escaped description, formatted magnitude and
   * sign.
   */
  private void Monta_Vinculados_xml(StringBuffer buffer, Extratocinvest extrato) throws Exception {
    try {
      // The element's id attribute is a fixed caption, the same for every statement.
      buffer.append("<Vinculados id=\"Liberacao prevista do valor vinculado\">");
      for (int i = 0; i < extrato.getVinculados().length; i++) {
        buffer.append("<Vinculado>");
        buffer.append(
          "<Data>"
            + extrato.getVinculados()[i].getData()
            + "</Data>");
        buffer.append(
          "<Descricao>"
            + Utils_v01.acertaMarkup(extrato.getVinculados()[i].getDescricao())
            + "</Descricao>");
        buffer.append(
          "<Valor>"
            + Utils_v01.formataValorNumerico(
              extrato.getVinculados()[i].getValor(),
              "###,##0.00")
            + "</Valor>");
        buffer.append(
          "<Sinal>"
            + extrato.getVinculados()[i].getSinal()
            + "</Sinal>");
        buffer.append("</Vinculado>");
      }
      buffer.append("</Vinculados>");
    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
  }

  /**
   * Writes the previous balance when present, each statement entry through Utils.Monta_Lancto, and
   * then the current balance. The current balance is read without a null check, which holds on the
   * caller's path because a previous balance with a date or at least one entry makes MontaSaida
   * set it.
   */
  private void Monta_Lanctos_Diversos_xml(StringBuffer buffer, Extratocinvest extrato) throws Exception {
    try {
      buffer.append("<Lancamentos id=\"DiversosCInvestimento\">");
      // Omitted when MontaSaida left the previous balance null, which happens when it had no date.
      if (extrato.getLanctosDiversos().getSaldoanterior() != null) {
        buffer.append("<SaldoAnterior>");
        buffer.append(
          "<Data>"
            + extrato.getLanctosDiversos().getSaldoanterior().getData()
            + "</Data>");
        buffer.append(
          "<Valor>"
            + Utils_v01.formataValorNumerico(
              extrato.getLanctosDiversos().getSaldoanterior().getValor(),
              "###,##0.00")
            + "</Valor>");
        buffer.append(
          "<Sinal>"
            + extrato.getLanctosDiversos().getSaldoanterior().getSinal()
            + "</Sinal>");
        buffer.append("</SaldoAnterior>");
      }
      // Entries keep the order in which they were read from the pages.
      for (int i = 0; i < extrato.getLanctosDiversos().getLanctos().length; i++) 
         Utils.Monta_Lancto(buffer, extrato.getLanctosDiversos().getLanctos()[i], regout.getEx__periferico());
      // The current balance is written after all entries.
      buffer.append("<SaldoAtual>");
      buffer.append(
        "<Data>"
          + extrato.getLanctosDiversos().getSaldoatual().getData()
          + "</Data>");
      buffer.append(
        "<Valor>"
          + Utils_v01.formataValorNumerico(
            extrato.getLanctosDiversos().getSaldoatual().getValor(),
            "###,##0.00")
          + "</Valor>");
      buffer.append(
        "<Sinal>"
          + extrato.getLanctosDiversos().getSaldoatual().getSinal()
          + "</Sinal>");
      buffer.append("</SaldoAtual>");
      buffer.append("</Lancamentos>");
    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
  }

  /**
   * Writes future entries with the same per-entry writer and last peripheral code as the statement
   * entries, without balance lines.
   */
  private void Monta_Lanctos_Futuros_xml(StringBuffer buffer, Extratocinvest extrato) throws Exception {
    try {
      buffer.append("<Lancamentos id=\"FuturosCInvestimento\">");
      for (int i = 0; i < extrato.getLanctosFuturos().length; i++) 
         Utils.Monta_Lancto(buffer, extrato.getLanctosFuturos()[i],  regout.getEx__periferico());
		 
      buffer.append("</Lancamentos>");
    } catch (Exception e) {
      ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
      throw e;
    }
 }

}
