/*
 * Builds a savings statement by calling a JCA extract service page by page. Each reply's
 * fixed-layout byte buffer is decoded into balances, linked values, date-base summaries, and
 * grouped, loose and future entries, which are returned as an Extratopp bean or as XML text.
 * consultaExtratoPP loads the parameters into the REG_IN record and loops over calls, feeding each
 * reply's restart key into the next request. After the last page it closes the open date group and
 * adjusts balances by account status. The parsing methods share the byte cursor `offset` and the
 * accumulating vectors, so one instance holds the state of one consultation.
 */
package aqwb.services;

import aqwb.bean.wsextrato.DataBase;
import aqwb.bean.wsextrato.DataBaseTotal;
import aqwb.bean.wsextrato.DatabaseDetalhes;
import aqwb.bean.wsextrato.DatabaseResumido;
import aqwb.bean.wsextrato.Extratopp;
import aqwb.bean.wsextrato.IdCliPP;
import aqwb.bean.wsextrato.Lancto;
import aqwb.bean.wsextrato.OutExtratoPPxml;
import aqwb.bean.wsextrato.Saldo;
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

public class ExtratoPP {

    private static Logger log = Logger.getLogger ( ExtratoPP.class );

    /**
     * Request record reused for every JCA call; GravaInput fills it once, and the page loop
     * overwrites only its restart key.
     */
    private REG_IN regin = new REG_IN();
    /**
     * Last reply received; MontaSaida, TrataExcecao and the XML builders read its return code,
     * message, restart key and peripheral from here after the loop ends.
     */
    private REG_OUT regout;
    /**
     * Byte cursor into the current reply buffer. It is reset to 120 for each reply, and each
     * reader advances it by exactly the width of the record it decodes.
     */
    private int offset;
    /**
     * Record type and record count of the current block, set by leTipoQtde before the block's
     * records are read.
     */
    private String tiporeg;
    private int qtdereg;
	
    //vetores de montagem da saida
    private Vector saldos = new Vector();
    /**
     * These vectors are filled across all pages of one consultation and are not reset at the start
     * of consultaExtratoPP; MontaSaida copies each non-empty one into an array.
     */
    private Vector vinculados = new Vector();
    /**
     * Entries of the currently open date group; trataQuebraDataBase moves them into
     * databasedetalhes and starts a new vector.
     */
    private Vector lanctosDataBase = new Vector();
    private Vector databasedetalhes = new Vector();
    private Vector lanctosDiversos = new Vector();
    private Vector databaseresumido = new Vector();
    private Vector lanctosFuturos = new Vector();

    /**
     * Header of the currently open date group, replaced by leTipoLancto whenever a group-header
     * entry arrives.
     */
    private DataBase database = new DataBase();
    /**
     * Filled only by a type-3 record with code "0"; it is output only if at least one non-zero
     * type-3 record also arrived.
     */
    private DataBaseTotal databasetotal = new DataBaseTotal();
    private IdCliPP idclipp = new IdCliPP();

    /**
     * Counts every record decoded, including group headers; the page loop compares it with
     * wqtderegistros in "B" mode.
     */
    private int wqtderegistroslidos;
    private String wtiporetorno;
    private int wqtderegistros;
    private String wfuncao;
    private String wcobra_extrato;
    private String wrestart;
    private String wvalida;
    private FrmServ_Objeto oFram;
    /**
     * Indexed by the numeric balance-id field (0 to 3) and appended to the product name. The first
     * array is used with the abbreviated name and the second with the full name, so index 0 adds
     * nothing.
     */
    private String[] saldoIDTXT = {"", " - C/Baixa Autom", " - P/Resgate", " - Car\u00eancia"};
    private String[] saldoIDTXTC= {"", " - C/Baixa Autom\u00e1tica", " - P/Resgate", " - em Car\u00eancia"};


    //funcao principal que deve ser utilizada para chamar o extrato
    public Extratopp consultaExtratoPP(String tiporetorno, int qtderegistros, String funcao, String cobra_extrato, String restart, String valida, FrmServ_Objeto ObjFrmwork) throws Exception{

	// The parameters are copied to fields because GravaInput, TrataExcecao and the readers use
	// them without receiving them as arguments.
	try{
		wtiporetorno = tiporetorno;
		wqtderegistros = qtderegistros;
		wfuncao = funcao;
		wcobra_extrato = cobra_extrato;
		wrestart = restart;
		wvalida = valida;
		oFram = ObjFrmwork;
				
		//TRATA modo Teste
	    if (oFram.getTConta().getNumAgencia().equals("9999") &&
               oFram.getTConta().getNumConta().equals("999999") &&
               oFram.getTConta().getSenhaInformada().equals("999999") &&
                    oFram.getTConta().getIdentPositiva().equals("999999") ){
		
		// When all four account fields match the fixed values, no JCA call is made. Key "2" of the
		// persisted map supplies regout, which consultaExtratoPPxml still reads, and key "1" is
		// the bean returned.
		HashMap Hasteste = Utils.lePersisteHash("retExtratoPP.hsm");
		regout = (REG_OUT) Hasteste.get("2");
		return (Extratopp) Hasteste.get("1");		
	    }    

		//cria o proxy Jca
		JCAExtratoProxy aProxy = new JCAExtratoProxy();
		//prepara o INPUT de acordo com os parametros recebidos
		GravaInput ( );

		// The counter starts at zero only here, so in "B" mode it accumulates across every page of
		// this call.
		wqtderegistroslidos = 0;
		//chamada ao JCA para obter os registros o loop termina qdo nao houver mais dados ou jah tiver sido atendida a quantidade de registros solicitada
	        while (true) {
			//chama o Jca de ExtratoPP		
			regout = aProxy.Extrato(regin);
			// Return codes "E", "I" and blank end the consultation at once. The current reply is
			// not parsed, and the group flush and balance adjustments are skipped, but data from
			// earlier pages is still output.
			if ( regout.getEx__rcode ().equals( "E" ) )
				return (MontaSaida(ObjFrmwork));
			if ( regout.getEx__rcode ().equals( "I" ) )
				return (MontaSaida(ObjFrmwork));
			if ( regout.getEx__rcode ().equals( " " ) )
				return (MontaSaida(ObjFrmwork));
			// The first 120 bytes of each reply are not read by the record parsers, which start
			// right after them.
			offset = 120;

			//le os dados do cliente apenas no inicio
			if ( regin.getEx__restart ().equals ( "0000000000000000000000" ) )
					leIDCli(regout.getBytes());

			//leitura dos registros retornados
			while (true){
				// Each block is a 3-byte type and count header followed by that many records of
				// one type, so every reader must advance offset by its exact record width or the
				// next header is misread.
				leTipoQtde(regout.getBytes());
					for (int i=0; i < qtdereg; i++){
						switch ( tiporeg.charAt ( 0 ) ){
							case '1':
								leTipoSaldo(regout.getBytes());
							break;
							case '2':
								leTipoVinculado(regout.getBytes());
							break;
							case '3':
								leTipoSaldoDataBase(regout.getBytes());
							break;
							case '4':
								leTipoLancto( regout.getBytes() );
							break;
							default:
								log.error("Passou sem tipo previsto = " + tiporeg.charAt(0) );
							break;
						} //fim do switch (tiporeg.charAt(0) )
						
					} //fim do for		
				
				// The page is exhausted once the cursor reaches 120 plus the text length reported
				// by the reply. Its restart key is then stored in the request so that the next
				// call continues after it.
				if (offset >= (120 + regout.getEx__tam__texto())){
						regin.setEx__restart(regout.getEx__restart());
						break;	
				}

			} // fim do while 2 para pular ou ler os registros
			//verifica se deve continuar lendo registros ou sair do extrato, caso o retorno nao seja
			//total ou se tiver lido a qtde solicitada, deve preparar para retornar
			if ( ( (regout.getEx__rcode ().equals( "O" ) ) ) && (wtiporetorno.equals("T") || ((wtiporetorno.equals("B") ) && ( (wqtderegistroslidos < wqtderegistros) ) ) ) ) {
				// continua chamando o JCA
			} else {
				// Leaving the loop here is the normal end; unlike the early returns, the steps
				// below then run.
				break;
			}
		} // fim do while 1 para chamadas ao JCA

		//faz a ligacao dos lancamentos agrupados por data num so objeto
		trataQuebraDataBase( );

		//trata os saldos conforme o status da CC e da PP
		TrataExcecao();
			
	    return (MontaSaida(ObjFrmwork));

	} catch (Exception e) {
		// Every method in this class logs the message through ControleErros_v01 and rethrows, so
		// an error raised deep in a reader can be logged more than once on its way out.
		ControleErros_v01.gravaErro ( ObjFrmwork,e.getMessage (), "" );
		throw e;
	}

    }

   private void  GravaInput( ) throws Exception{
	try{
	        // Generic fields come from the framework object first; the statement-specific fields
	        // below overwrite or complete them.
	        Utils.GravaInputGenerico(regin,oFram);

	        regin.setEx__tipo__extr("B");

		// The function code must be exactly two characters. TrataExcecao later compares it with
		// "10".
		if (wfuncao.length() != 2){
			ControleErros_v01.gravaErro ( oFram,"Fun\u00e7\u00e3o Inv\u00e1lida", "" );
			throw new Exception("Fun\u00e7\u00e3o Inv\u00e1lida");
		} else
			regin.setEx__funcao(wfuncao);

		// Only the exact uppercase values "S" and "N" are accepted; any other value, including an
		// empty string, throws.
		if ( wcobra_extrato.equals("S") || wcobra_extrato.equals("N") )
			regin.setEx__cobra__extr(wcobra_extrato);
		else{
			ControleErros_v01.gravaErro ( oFram,"Cobra Extrato deve ser 'S' ou 'N'", "" );
			throw new Exception("Cobra Extrato deve ser 'S' ou 'N'");
		}
		
		// An empty restart means a new consultation and becomes the 22-zero key. That key is what
		// makes consultaExtratoPP read the client block on the first page.
		if (wrestart.equals(""))
			wrestart = "0000000000000000000000";

		// A restart of any other length is rejected, so a caller continuing a statement must pass
		// back the 22-character key it received in Extratopp.restart.
		if (wrestart.length() != 22 ){
			ControleErros_v01.gravaErro ( oFram,"Restart com tamanho Inv\u00e1lido", "" );
			throw new Exception("Restart com tamanho Inv\u00e1lido");
		} else
			regin.setEx__restart(wrestart);
			
	        // The complementary restart is always sent as seven zeros.
	        regin.setEx__rest__comp("0000000");
	
	        // A null or "0" validation flag sends "0"; any other value sends "1". The password
	        // itself is copied only when the flag is exactly "1".
	        regin.setEx__senha__id((wvalida == null || wvalida.equals("0") ? "0" : "1") );
	         //trata a senha
		if ("1".equals(wvalida))
			regin.setExcc__acs__senh(oFram.getTConta().getSenhaInformada());

	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}
    
   }

	/**
	 * Copies the reply's return code and message into the framework result, looks up the message
	 * text, and packs the accumulated vectors into a new Extratopp. Only non-empty vectors become
	 * arrays, so callers must test each section for null.
	 */
	private Extratopp MontaSaida(FrmServ_Objeto ObjFrmwork) throws Exception{

		try{

			ObjFrmwork.getTRetorno().setSCodMsg(regout.getEx__cmsg());
			ObjFrmwork.getTRetorno().setSCodRetorno(regout.getEx__rcode());
			// A blank return code is reported as error "E" with message "F000001" before the
			// message lookup, so the lookup uses that code.
			if ((ObjFrmwork.getTRetorno().getSCodRetorno().equals(" ")) ){
				ObjFrmwork.getTRetorno().setSCodRetorno("E");
				ObjFrmwork.getTRetorno().setSCodMsg("F000001");
			}
	
			LstMensagem_v01 Msg = TblMensagem_v01.getMensagem(ObjFrmwork.getTRetorno().getSCodMsg(), ObjFrmwork.getTCanal().getIdCanal() );
			// An unknown message code yields a placeholder description built from the reply's own
			// code, with no action.
			if (Msg.getMsgCodigo().equals("")){
				ObjFrmwork.getTRetorno().setSMensag("Descricao nao disponivel para o codigo " + regout.getEx__cmsg());
				ObjFrmwork.getTRetorno().setSAcao("");
			} else {
				ObjFrmwork.getTRetorno().setSMensag(Msg.getMsgDescricao());
				ObjFrmwork.getTRetorno().setSAcao(Msg.getMsgAcao());
			}
			
			Extratopp ObjExtrato = new Extratopp();

			ObjExtrato.setFrmHeaderOutput ( Msg_Inclui_v01.geraMsgXML( ObjFrmwork ) );

			ObjExtrato.setIdclipp (idclipp);
	
			if (saldos.size() > 0){
				ObjExtrato.setSaldos(new Saldo[saldos.size()]);
				saldos.copyInto(ObjExtrato.getSaldos());
			}
			if (vinculados.size() > 0){
				ObjExtrato.setVinculados(new Vinculado[vinculados.size()]);
				vinculados.copyInto(ObjExtrato.getVinculados());
			}
			// The date-base total is attached only when at least one non-total date-base entry
			// exists, so a total on its own never reaches the output.
			if (databaseresumido.size() > 0){
				ObjExtrato.setDatabaseresumido(new DatabaseResumido());
				ObjExtrato.getDatabaseresumido().setDatabasetotal(databasetotal);
				ObjExtrato.getDatabaseresumido().setDatabase(new DataBase[databaseresumido.size()]);
				databaseresumido.copyInto(ObjExtrato.getDatabaseresumido().getDatabase());
			}
			if (databasedetalhes.size() > 0){
				ObjExtrato.setDatabaseDetalhado(new DatabaseDetalhes[databasedetalhes.size()]);
				databasedetalhes.copyInto(ObjExtrato.getDatabaseDetalhado());
			}
			if (lanctosDiversos.size() > 0){
				ObjExtrato.setLanctosDiversos(new Lancto[lanctosDiversos.size()]);
				lanctosDiversos.copyInto(ObjExtrato.getLanctosDiversos());
			}
			if (lanctosFuturos.size() > 0){
				ObjExtrato.setLanctosFuturos(new Lancto[lanctosFuturos.size()]);
				lanctosFuturos.copyInto(ObjExtrato.getLanctosFuturos());
			}

			// The reply's restart key is returned so that the caller can request the following
			// page later through GravaInput.
			ObjExtrato.setRestart(regout.getEx__restart());
			return ObjExtrato;

		} catch (Exception e) {
			ControleErros_v01.gravaErro ( ObjFrmwork,e.getMessage (), "" );
			throw e;
		}		
	}


    /**
     * Decodes the 49-byte client block at the start of the first page: a 1-byte id, a 3-byte
     * branch, a 4-byte account, a 32-byte name, a 6-byte date as ddMMyy, and three 1-byte flags
     * for modality, CC status and PP status. Negative numeric fields are stored as their absolute
     * values.
     */
    private void leIDCli(byte[] ba) throws Exception{
	try{

		String ex__idcli = Utils_v01.leBufferJcaDiretoString( offset + 0,ba,  1 );
		int ex__razao    = Utils_v01.leBufferJcaDiretoInt( offset + 1,ba,    3 );
		ex__razao = (ex__razao<0 ? -ex__razao : ex__razao);
		int ex__contaex  = Utils_v01.leBufferJcaDiretoInt( offset + 4,ba,    4 );
		ex__contaex = (ex__contaex<0 ? -ex__contaex : ex__contaex);
		String ex__nomecli = Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString( offset + 8,ba,  32 ));
		String ex__dta_ualt= Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString( offset + 40,ba, 6 ) );
		String ex__id_modli= Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString( offset + 46,ba, 1 ) );
		String ex__d_sta_cc= Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString( offset + 47,ba, 1 ) );
		String ex__d_sta_pl= Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString( offset + 48,ba, 1 ) );

		idclipp.setIdcli ( ex__idcli );
		idclipp.setContaex ( ex__contaex );
		idclipp.setRazao ( ex__razao );
		idclipp.setNomecli ( ex__nomecli );
		// A blank update date is replaced by a fixed mask instead of being converted, because a
		// date conversion needs six digits. leTipoSaldoDataBase later copies this value into the
		// total entry.
		if (ex__dta_ualt.trim().equals("")){
			idclipp.setData_Ult_Atu( "  /  /20  " );
		}else{
			idclipp.setData_Ult_Atu( Utils_v01.GeraDataDMY(ex__dta_ualt.trim(),"ddMMyy","dd/MM/yyyy") );
		} 
		idclipp.setId_Modalidade( ex__id_modli );
		idclipp.setStatus_CC( ex__d_sta_cc );
		idclipp.setStatus_PL( ex__d_sta_pl );	
					
		//avanca o offSet
		offset = offset + 49;
	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }


    /**
     * Reads a block header: a one-character record type and a two-byte count. The switch in
     * consultaExtratoPP dispatches on the type's first character, so an unknown type is only
     * logged, and its records are not skipped.
     */
    private void leTipoQtde(byte[] ba) throws Exception{
	try{

		tiporeg = Utils_v01.leBufferJcaDiretoString( offset + 0,ba,  1 );
		qtdereg = Utils_v01.leBufferJcaDiretoInt( offset + 1,ba,     2 );
		offset = offset + 3;
	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }

    
    /**
     * Decodes a 12-byte balance record: a 2-byte product code, a 1-byte id indexing the suffix
     * arrays, a 1-byte composition flag and an 8-byte signed amount. The amount is stored unsigned
     * with a separate sign.
     */
    private void leTipoSaldo(byte[] ba) throws Exception{
	try{

		int ex_sprodu = Utils_v01.leBufferJcaDiretoInt( offset + 0,ba,     2 );
		ex_sprodu = (ex_sprodu<0 ? -ex_sprodu : ex_sprodu);
		String ex_idsld = Utils_v01.leBufferJcaDiretoString( offset + 2,ba,       1 );
		String ex_bxauto = Utils_v01.leBufferJcaDiretoString( offset + 3,ba,      1 );
		double ex_valor = Utils_v01.leBufferJcaDiretoDouble( offset + 4,ba, 8, 2 );
			
		//montagem do objeto
		Saldo saldo = new Saldo();

		// Composition flags 1 to 4 map to growing letter sums ("1" gives "A+B", "4" gives
		// "A+B+C+D+E"), a blank gives no composition, and any other character is kept as is.
		// acertaTotaisLetras may later relabel these.
		switch (ex_bxauto.charAt(0)){
		case '1':
			saldo.setCompoeSaldo("A+B");
			break;
		case '2':
			saldo.setCompoeSaldo("A+B+C");
			break;
		case '3':
			saldo.setCompoeSaldo("A+B+C+D");
			break;
		case '4':
			saldo.setCompoeSaldo("A+B+C+D+E");
			break;
		case ' ':
			saldo.setCompoeSaldo("");
			break;
		default:
			saldo.setCompoeSaldo(ex_bxauto);
			
		}

		saldo.setId(ex_sprodu);
		saldo.setCodigo(ex_sprodu);
		
		// Products are looked up by a three-digit zero-padded code, so code 84 becomes "084". A
		// missing product leaves a placeholder description and skips the id suffix.
		LstProduto_v01 lp = TblProduto_v01.getProduto(Utils_v01.formataNumerico(saldo.getCodigo()+"",3));
		if (lp.getPrdCodigo().equals("")){
			saldo.setDescricao("Descricao nao disponivel para o codigo " + saldo.getCodigo());
			saldo.setDescricaoC("Descricao Nao disponivel para o codigo " + saldo.getCodigo());
	  	}else{
	    	// The id field is parsed as an integer index into the suffix arrays, so it must be a
	    	// digit from 0 to 3. For example, id 2 appends " - P/Resgate" to the abbreviated name.
	    	saldo.setDescricao( lp.getPrdAbreviado().trim()+saldoIDTXT[Integer.parseInt(ex_idsld)] );
			saldo.setDescricaoC( lp.getPrdNomeProduto().trim()+saldoIDTXTC[Integer.parseInt(ex_idsld)] );
	  
	  	}

		// Amounts are kept unsigned with a separate "+" or "-" sign; a value of -150.00 is stored
		// as 150.00 with sign "-". The other readers follow the same convention.
		saldo.setSinal((ex_valor<0 ? "-" : "+") );
		saldo.setValor((ex_valor<0 ? ex_valor * -1 : ex_valor) );

		saldos.add(saldo);
		
		wqtderegistroslidos++; // controla registros lidos em total

		//avanca o offSet
		offset = offset + 12;

	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }

    /**
     * Decodes a 27-byte linked-value record: a 4-byte date converted from ddMMyy to dd/MM/yyyy, a
     * 15-byte description and an 8-byte signed amount.
     */
    private void leTipoVinculado(byte[] ba) throws Exception{
	try{

		int lvv_data = Utils_v01.leBufferJcaDiretoInt( offset + 0,ba,    4 );
		lvv_data = (lvv_data<0 ? -lvv_data : lvv_data);
		String lvv_desc= Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString( offset + 4,ba, 15 ) );
		double lvv_vlr = Utils_v01.leBufferJcaDiretoDouble( offset + 19,ba, 8, 2 );

		//montagem do objeto
		Vinculado vinculado = new Vinculado();
		// The date is taken from the integer form, so leading zeros are dropped before the ddMMyy
		// conversion.
		vinculado.setData(Utils_v01.GeraDataDMY(lvv_data+"","ddMMyy","dd/MM/yyyy"));
		vinculado.setDescricao(Utils_v01.formatStringSiglasEPrep(lvv_desc.trim()));
		vinculado.setSinal((lvv_vlr<0 ? "-" : "+") );
		vinculado.setValor((lvv_vlr<0 ? lvv_vlr * -1 : lvv_vlr) );

		vinculados.add(vinculado);

		wqtderegistroslidos++; // controla registros lidos em total

		//avanca o offSet
		offset = offset + 27;
	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }

    /**
     * Closes the open date group by packing the current header and its buffered entries into one
     * DatabaseDetalhes. A fresh entry vector is started, so the next group does not repeat these
     * entries.
     */
    private void trataQuebraDataBase() throws Exception{
	try{
		// Nothing is added when there is neither a header day nor any buffered entry, which is the
		// case on the first header of a statement.
		if ((database.getDia()!=null) || (lanctosDataBase.size()>0)){
			DatabaseDetalhes dtb_det = new DatabaseDetalhes();
			// The database field is not cleared here; leTipoLancto replaces it with a new object
			// right after each call.
			if (database.getDia()!=null){
				dtb_det.setDatabase(database);
			}
			if (lanctosDataBase.size()>0){
				dtb_det.setLancamento( new Lancto[lanctosDataBase.size()] );
				lanctosDataBase.copyInto(dtb_det.getLancamento());
			}	    
			databasedetalhes.add(dtb_det);	    		
			lanctosDataBase = new Vector();		
		}
	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }
    
    /**
     * Decodes an 11-byte date-base record: a 1-byte code, a 2-byte day and an 8-byte signed
     * amount.
     */
    private void leTipoSaldoDataBase(byte[] ba) throws Exception{
	try{

		String s_codigo = Utils_v01.leBufferJcaDiretoString( offset + 0,ba, 1 );
		String s_dia = Utils_v01.leBufferJcaDiretoString( offset + 1,ba,    2 );
		double s_vlr = Utils_v01.leBufferJcaDiretoDouble( offset + 3,ba, 8, 2 );

		// Code "0" is the overall total and overwrites the single databasetotal, dated with the
		// client's last update date; any other code becomes a new day entry in the summary list.
		if (s_codigo.equals("0")){
			databasetotal.setCodigo(Integer.parseInt(s_codigo));
			databasetotal.setData(idclipp.getData_Ult_Atu());
			databasetotal.setSinal((s_vlr<0 ? "-" : "+") );
			databasetotal.setValor((s_vlr<0 ? s_vlr * -1 : s_vlr) );
		}else{
			DataBase wdatabase = new DataBase();
			wdatabase.setCodigo(Integer.parseInt(s_codigo));
			wdatabase.setValor((s_vlr<0 ? s_vlr * -1 : s_vlr) );
			wdatabase.setSinal((s_vlr<0 ? "-" : "+") );
			wdatabase.setDia(s_dia);
			databaseresumido.add(wdatabase);
		}
		
		wqtderegistroslidos++; // controla registros lidos em total
		//avanca o offSet
		offset = offset + 11;
	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }

    /**
     * Decodes a 20-byte entry record: an id byte, a 4-byte ddMMyy date, a 3-byte entry code, a
     * 4-byte document and an 8-byte signed amount. It is followed by 32 bytes of origin text when
     * the first hex digit of the id is not '0'.
     */
    private void leTipoLancto(byte[] ba) throws Exception{
	try{

		// The id byte is turned into two hex characters. The second character selects the kind of
		// entry and the first tells whether origin text follows.
		String l_id_ext = Utils_v01.CharToHexString((char) ba[offset+0],2);
		int l_data_p = Utils_v01.leBufferJcaDiretoInt( offset + 1,ba,     4 );
		l_data_p = (l_data_p<0 ? -l_data_p : l_data_p);
		int l_codigo = Utils_v01.leBufferJcaDiretoInt( offset + 5,ba,  3 );
		l_codigo = (l_codigo<0 ? -l_codigo : l_codigo);
		int l_docto = Utils_v01.leBufferJcaDiretoInt( offset + 8,ba,   4 );
		l_docto = (l_docto<0 ? -l_docto : l_docto);
		double l_valor = Utils_v01.leBufferJcaDiretoDouble( offset + 12,ba, 8, 2 );

		int incrHistorico= 0;
			
		// A second digit of '0' is a date-group header. The previous group is closed first, and a
		// new header then holds the day of month, taken from characters 0 and 1 of dd/MM/yyyy,
		// plus the amount.
		if (l_id_ext.substring(1).equals("0")){
			trataQuebraDataBase();
			database = new DataBase();
			database.setCodigo(0);
			database.setDia(Utils_v01.GeraDataDMY( l_data_p+"" ,"ddMMyy","dd/MM/yyyy").substring(0,2));
			database.setValor((l_valor<0 ? l_valor * -1 : l_valor) );
			database.setSinal((l_valor<0 ? "-" : "+") );
		}else{
			//montagem do objeto
			Lancto lancto = new Lancto();
			// History texts are looked up by the code padded to five digits. The debit or credit
			// version is chosen by the amount's sign, and a missing or all-blank history falls
			// back to "COD. LANC. " plus the code.
			lancto.setIdLcto(Integer.parseInt(l_id_ext.substring(1)));
			lancto.setData(Utils_v01.GeraDataDMY( l_data_p+"" ,"ddMMyy","dd/MM/yyyy"));
			lancto.setCodigo(l_codigo+"");
			
			LstHistorico_v01 historico = TblHistorico_v01.getHistorico(Utils_v01.formataNumerico(lancto.getCodigo(), 5));
			if(historico.getHistCodigo().equals("")){
					lancto.setAbreviado("COD. LANC. " + lancto.getCodigo());
					lancto.setCompleto("COD. LANC. " + lancto.getCodigo());
			}else{
					lancto.setAbreviado((l_valor<0 ? historico.getHistDeb15() : historico.getHistCred15() ));
					lancto.setCompleto( (l_valor<0 ? historico.getHistDeb24() : historico.getHistCred24()  ));
				// se os dois campos vierem vazios
				if ( lancto.getAbreviado().trim().equals("") && lancto.getCompleto().trim().equals("") ){
					lancto.setAbreviado("COD. LANC. " + lancto.getCodigo());
					lancto.setCompleto("COD. LANC. " + lancto.getCodigo());
				}
			
			}

			// With the extra text present the record spans 52 bytes instead of 20, and
			// incrHistorico carries that difference into the offset step below.
			if (l_id_ext.charAt(0)!= '0' ){
				String l_origem= Utils_v01.retiraZeros(Utils_v01.leBufferJcaDiretoString( offset + 20,ba, 32 ) );
				lancto.setHistorico(l_origem);
				incrHistorico = 32;
			}
			lancto.setDocto( String.valueOf(l_docto) );
			lancto.setValor( (l_valor<0 ? l_valor * -1 : l_valor) );
			lancto.setSinal((l_valor<0 ? "-" : "+") );

			// A second digit of '4' marks a future entry and '1' an entry of the open date group;
			// anything else goes to the miscellaneous list.
			if (l_id_ext.charAt(1) == '4'){
				lanctosFuturos.add(lancto);		
			}else if(l_id_ext.charAt(1)=='1'){
				lanctosDataBase.add(lancto);
			}else{
				lanctosDiversos.add(lancto);
			}
		}

		
		// Headers are counted too, so in "B" mode they count toward the requested quantity.
		wqtderegistroslidos++; // controla registros lidos em total
		//avanca o offSet
		offset = offset + 20 + incrHistorico;

	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }


	/**
	 * Adjusts balances by account and savings status, but only for peripherals "027" and "002" and
	 * only when balances exist. When both statuses are "1" everything but a few balances is
	 * dropped; otherwise the matching partial adjustment runs.
	 */
	private void TrataExcecao() throws Exception {
		try {
	    	String  periferico = regout.getEx__periferico();
    		String	statuscc = idclipp.getStatus_CC();
       		String  statuspl = idclipp.getStatus_PL();

       		if ( (periferico.equals("027") || periferico.equals("002")) && saldos.size() > 0) {
			// Both statuses at "1" go to ZeraTudo, so in the other branch at most one of ZeraCC
			// and ZeraPP runs.
			if ("1".equals(statuscc) && "1".equals(statuspl) ) 
			{
				ZeraTudo();  
			}
			else
			{
				if ("1".equals(statuscc) ) 
		  			ZeraCC();
			
				if ("1".equals(statuspl) )
					ZeraPP();
				// Function "10" delegates a further cleanup of the balance list to Utils, whether
				// or not a status adjustment ran.
				if ( wfuncao.equals("10") )
					Utils.LimpaVinc_Saldo(saldos);
			}
		    }
		
		} catch (Exception e) {
			ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
			throw e;
		}		
    }
    
	/**
	 * Keeps only balances 978, 979 and 984, with 984 forced to zero and "+" and no composition.
	 * All other sections are emptied, so the output keeps the client data and those balances.
	 */
	private void ZeraTudo() throws Exception {
		try {

		// mantem apenas os saldos 978, 979 e 984, zerando o 984
		int wcodigo = 0;
		// The loop walks backwards so that remove(i) does not shift an unvisited element into the
		// current index.
		for (int i=saldos.size()-1; i >= 0; i--){

		    wcodigo =       ((Saldo) saldos.get(i)).getCodigo();
		  if ( (wcodigo == 978) || (wcodigo == 979) || (wcodigo == 984) ){
		      if ( wcodigo == 984 ){
			  ((Saldo) saldos.get(i)).setValor(0);
			  ((Saldo) saldos.get(i)).setSinal("+");
			  ((Saldo) saldos.get(i)).setCompoeSaldo("");
		      }
		
		  }else{
		      saldos.remove(i);
		  }
		}
		
		// eliminado os outros totais de extrato
		
		vinculados		 	.clear();
		lanctosDataBase   	.clear();
		databasedetalhes  	.clear();
		lanctosDiversos   	.clear();
		databaseresumido  	.clear();
		lanctosFuturos    	.clear();
	    
		} catch (Exception e) {
			ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
			throw e;
		}		
    }
    
   /**
    * Walks the balances backwards. Codes of at least 950 whose text is not found in ProdZeraCCBloq
    * are summed into the total, and those also found in ProdPPCompoeSldVinc are summed into the
    * linked sum. The rest are removed, except 984 and 985, which acertaTotaisLetras then rewrites.
    */
   private void ZeraCC() throws Exception {
	try {
	   BigDecimal vincCC = new BigDecimal(0);
	   BigDecimal saldototal = new BigDecimal(0);
	
	   int wcodigo = 0;
	   double wmultiplicador = 1;
	    // RETORNA PRODUTOS BLOQUEADOS, TOTALIZADORES DA CC E SALDOS VINCULADOS DA PP NESSE CASO
	   String ProdZeraCCBloq = "967;972;973;980;981;983;984;985;986;989;990;992;993;994;995;996;998;";
	    
	   // produtos que compoem o saldo vinculado
	   String ProdPPCompoeSldVinc = "965;966;970;971;982;987;988;";
	    
	    for (int i=saldos.size()- 1; i >= 0; i--)
	    {
		wcodigo =       ((Saldo) saldos.get(i)).getCodigo();
		// The lists are searched by plain substring, so a code is treated as listed whenever its
		// digits appear anywhere in the string.
		if (ProdZeraCCBloq.indexOf(""+wcodigo) < 0 &&
		    wcodigo >= 950 )
		{
		    wmultiplicador = (((Saldo) saldos.get(i)).getSinal()=="+" ? 1 : -1 );
	   
		    if (ProdPPCompoeSldVinc.indexOf(""+wcodigo) >= 0 )
		    { 
			vincCC = vincCC.add ( new BigDecimal(((Saldo) saldos.get(i)).getValor() * wmultiplicador));
		    }  
		    // Codes 978 and 979 are kept in the list but left out of the total, as the block
		    // comment below states.
		    if ("978;979;".indexOf(""+wcodigo) < 0 )
		    { 
			/*
			 * 978 e 979 saldos contabeis CC nao colocar no total
			 */
			saldototal  = saldototal.add ( new BigDecimal(((Saldo) saldos.get(i)).getValor() * wmultiplicador));
		    }
		}
		else
		{
		    // Only 984 and 985 survive this branch, and only when they are at or above 950, so
		    // that the totals can be written back into them.
		    if ("984;985;".indexOf(""+wcodigo) < 0 || wcodigo  < 950 )
		    {
			saldos.remove(i);
		    }
		}
	    }
	    acertaTotaisLetras(vincCC,saldototal );
	    
	} catch (Exception e) {
	    ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
	    throw e;
	} 
    }
	
	/**
	 * Removes balances whose code appears between semicolons in ProdZeraPPBloq, except 984 and
	 * 985. Codes 989, 983, 973, 972 and 965 count toward both the linked sum and the total, and
	 * every other kept code counts toward the total unless it is 995, 994, 993, 978 or 979.
	 */
	private void ZeraPP() throws Exception {
     try {
	BigDecimal vincCC = new BigDecimal(0);
	BigDecimal saldototal = new BigDecimal(0);
	
	int wcodigo = 0;
        double wmultiplicador = 1;
	    // RETORNA PRODUTOS BLOQUEADOS, TOTALIZADORES DA CC E SALDOS VINCULADOS DA PP NESSE CASO
	String ProdZeraPPBloq = "968;969;970;971;980;982;984;985;987;988;990;997;";
		    
	for (int i=saldos.size()- 1; i >= 0; i--)
	{
	    wcodigo =       ((Saldo) saldos.get(i)).getCodigo();
	    // Adding a leading ";" and searching ";code;" matches whole codes only, so 98 does not
	    // match inside 984.
	    if ((";"+ProdZeraPPBloq).indexOf(";"+wcodigo+";") >= 0)
	    {
		if ("984;985;".indexOf(""+wcodigo) < 0 )
	    	{
		    saldos.remove(i);
		}
	    }
	    else
	    {
		if( ";989;983;973;972;965;".indexOf(";"+wcodigo+";") >= 0 )
		{
		    wmultiplicador = (((Saldo) saldos.get(i)).getSinal()=="+" ? 1 : -1 );
		    vincCC = vincCC.add ( new BigDecimal(((Saldo) saldos.get(i)).getValor()*wmultiplicador));
		    
		    saldototal  = saldototal.add ( new BigDecimal(((Saldo) saldos.get(i)).getValor()*wmultiplicador));
		}
		else
		{
		    // 978 e 979 saldos contabeis CC nao devem entrar no saldo total
		    if (";995;994;993;978;979;".indexOf(";"+wcodigo+";") < 0)
		    {
			wmultiplicador = (((Saldo) saldos.get(i)).getSinal()=="+" ? 1 : -1 );
			saldototal  = saldototal.add ( new BigDecimal(((Saldo) saldos.get(i)).getValor()*wmultiplicador) );
		    }
		}
	    }
			
	}
		
	acertaTotaisLetras(vincCC,saldototal );
		
	} catch (Exception e) {
	    ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
	    throw e;
	} 
        
    }
    
    /**
     * Writes the recomputed totals back and relabels the composition letters. 984 gets the
     * absolute total with its sign, and 985 gets the linked sum or is removed when that sum is
     * zero. Every other balance with a composition receives the next letter in list order, and 984
     * then shows the sum of those letters.
     */
    private void acertaTotaisLetras(BigDecimal vinculado, BigDecimal total)  throws Exception{
	try {
	    int wcodigo = 0;            

	    int ultimaletra = 0;
	    int qtdeletras = 0;
	    // Stays -1 when no 984 balance exists, in which case no total or composition sum is
	    // written.
	    int indiceSaldoTotal = -1;
	    String wcompoesaldo ="";
	    for (int i=0; i<saldos.size(); i++){  
		wcodigo =       ((Saldo) saldos.get(i)).getCodigo();
		wcompoesaldo=	((Saldo) saldos.get(i)).getCompoeSaldo();
	        if (wcodigo == 984)
	        {
		    ((Saldo) saldos.get(i)).setValor( (total.doubleValue() >= 0 ? total.doubleValue() : total.doubleValue()*-1));
		    ((Saldo) saldos.get(i)).setSinal( (total.doubleValue() >= 0 ? "+" : "-"));
		    indiceSaldoTotal = i;
	        }
		else
		if (wcodigo == 985)
		{
		    // Removing 985 shifts the list, so i is decremented before continue so that the next
		    // element is not skipped, and the removed entry never gets a letter.
		    if (vinculado.doubleValue() == 0)
		    {
			saldos.remove(i);
			i--;
			continue;
		    }
		    else
		    {
			((Saldo) saldos.get(i)).setValor( (vinculado.doubleValue() >= 0 ? vinculado.doubleValue() : vinculado.doubleValue()*-1));
			((Saldo) saldos.get(i)).setSinal( (vinculado.doubleValue() >= 0 ? "+" : "-"));
		    }
	        }
                // Letters follow list order. With three lettered balances they become "A", "B" and
                // "C", so qtdeletras ends at 3.
                if (!wcompoesaldo.trim().equals("") && wcodigo != 984)
	        {
                    ultimaletra = i;
		    ((Saldo) saldos.get(i)).setCompoeSaldo("ABCDE".substring(qtdeletras,qtdeletras+1));
		    qtdeletras++;
		}
	    }
            // A single letter is not shown: both it and 984's composition are cleared.
            if (qtdeletras==1)
            {
		((Saldo) saldos.get(ultimaletra)).setCompoeSaldo("");
            }

	    // The sum text is a prefix of "A+B+C+D+E" of length 3 + (n-2)*2. For n = 3 this is 5
	    // characters, "A+B+C"; for n = 2 it is "A+B". With fewer than two letters, 984's
	    // composition is cleared.
	    if (qtdeletras>1 && indiceSaldoTotal >= 0)
	    {
		((Saldo) saldos.get(indiceSaldoTotal)).setCompoeSaldo("A+B+C+D+E".substring(0,(3+(qtdeletras-2)*2))) ;
	    }
	    else
	    {
		if (indiceSaldoTotal >= 0)
		    ((Saldo) saldos.get(indiceSaldoTotal)).setCompoeSaldo("");
	    }	    
	    return;
	} catch (Exception e) {
	    ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
	    throw e;
	} 
    }
    
    /**
     * Runs consultaExtratoPP on this instance and renders the result as XML. The header,
     * peripheral, message and closing sections are always written, while the controls, client and
     * data sections and the closing text are added only when the reply code is neither "I" nor
     * "E".
     */
    public OutExtratoPPxml consultaExtratoPPxml(String tiporetorno, int qtderegistros, String funcao, String cobra_extrato, String restart, String valida, FrmServ_Objeto ObjFrmwork) throws Exception{

	try{

		Extratopp extrato = consultaExtratoPP(tiporetorno,qtderegistros, funcao, cobra_extrato,restart , valida, ObjFrmwork);

		// The check uses regout, the last reply, so an early return from the page loop with "I" or
		// "E" suppresses the data sections even when earlier pages produced data.
		boolean wdeuErro = ( ( "IE".indexOf( regout.getEx__rcode() ) >= 0) );
	
		StringBuffer buffer = new StringBuffer( 1024);
	
		// Both the opening and the closing call use the root name "ExtratoCPoupanca", so they must
		// stay in step.
		Utils.Monta_header_xml( ObjFrmwork, buffer,"ExtratoCPoupanca" );
		Utils.Monta_periferico_xml( ObjFrmwork,buffer,regout );

		if(!wdeuErro) {

			// Parte { Controles } do xml
			Monta_Controles_xml( buffer,extrato );

			// Parte { DadosCliente } do xml
			Monta_DadosCliente_xml( buffer );

			// Parte { Saldos } do xml
			if ( extrato.getSaldos() != null && extrato.getSaldos().length > 0 ){
				Monta_Saldos_xml( buffer,extrato );
			}

			// Parte { Vinculados } do xml
			if ( extrato.getVinculados() != null && extrato.getVinculados().length > 0 ){
				Monta_Vinculados_xml( buffer,extrato  );
			}

			// Parte { DataBaseResumido } do xml
			if ( extrato.getDatabaseresumido() != null && extrato.getDatabaseresumido().getDatabase() != null && extrato.getDatabaseresumido().getDatabase().length > 0 ){
				Monta_Dtbase_Resumido_xml( buffer,extrato  );
			}

			// Parte { DataBaseDetalhes } do xml
			if ( extrato.getDatabaseDetalhado() != null && extrato.getDatabaseDetalhado().length > 0 ){
				Monta_Dtbase_Detalhado_xml( buffer,extrato  );
			}

			// Parte { LanctosDiversos } do xml
			if ( extrato.getLanctosDiversos() != null && extrato.getLanctosDiversos().length != 0 ){
				Monta_Lanctos_Diversos_xml( buffer,extrato  );
			}

			// Parte { LanctosFuturos } do xml
			if ( extrato.getLanctosFuturos() != null && extrato.getLanctosFuturos().length > 0 ){
				Monta_Lanctos_Futuros_xml( buffer,extrato  );
			}

		}
		// Montagem do footer
		Utils.Monta_Mensagem_xml( ObjFrmwork,buffer,regout );

		// The text section is skipped on error as well, matching the data sections above.
		if(!wdeuErro){
			Utils.Monta_Texto_xml( ObjFrmwork, buffer );
		}

		Utils.Monta_FechaHeader_xml( ObjFrmwork, buffer, "ExtratoCPoupanca" );
	
		// monta o objeto OutExtratoPPxml
		OutExtratoPPxml retorno = new OutExtratoPPxml();
		retorno.setStringXML(buffer.toString());
		retorno.setFrmHeaderOutput ( extrato.getFrmHeaderOutput() );
				
		return retorno;

	} catch (Exception e) {
		ControleErros_v01.gravaErro ( ObjFrmwork,e.getMessage (), "" );
		throw e;
	}

    }

    /**
     * Counts the items being returned and writes them with the restart keys of the last reply.
     * Each summary adds its entries plus one for the total, and each detail group adds one for its
     * header plus its entries. For example, 3 balances, 2 summary days and one group of 4 entries
     * give 3 + 3 + 5 = 11.
     */
    private void Monta_Controles_xml(StringBuffer buffer, Extratopp extrato) throws Exception{
	try{
		int qtdelanctos = 0;
		if ( extrato.getSaldos() != null )
			qtdelanctos = qtdelanctos + extrato.getSaldos().length;
		if ( extrato.getVinculados() != null )
			qtdelanctos = qtdelanctos + extrato.getVinculados().length;
		if ( extrato.getDatabaseresumido() != null && extrato.getDatabaseresumido().getDatabase() != null && extrato.getDatabaseresumido().getDatabase().length > 0   )
			qtdelanctos = qtdelanctos + extrato.getDatabaseresumido().getDatabase().length + 1; //1 do total
		// Each group counts its header even when the group holds only entries, since the loop adds
		// one per element.
		if ( extrato.getDatabaseDetalhado() != null && extrato.getDatabaseDetalhado().length > 0 ) {
			for ( int i = 0; i < extrato.getDatabaseDetalhado().length; i = i + 1 ) {
				qtdelanctos = qtdelanctos + 1;
				if ( extrato.getDatabaseDetalhado()[ i ].getLancamento() != null )
					qtdelanctos = qtdelanctos + extrato.getDatabaseDetalhado()[ i ].getLancamento().length;
			}
		}
		if ( extrato.getLanctosFuturos() != null )
			qtdelanctos = qtdelanctos + extrato.getLanctosFuturos().length;
		if ( extrato.getLanctosDiversos() != null )
			qtdelanctos = qtdelanctos + extrato.getLanctosDiversos().length;

		buffer.append("<Controles>");
		buffer.append("<QtdeLancDevolv>"+qtdelanctos+"</QtdeLancDevolv>");
		buffer.append("<CtrlCont>"+regout.getEx__restart()+"</CtrlCont>");
		buffer.append("<CtrlContCompl>"+regout.getEx__rest__comp()+"</CtrlContCompl>");
		buffer.append("</Controles>");
	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }

    /**
     * Writes the client block from idclipp. When the client block was not read on this call, these
     * values are whatever idclipp held beforehand.
     */
    private void Monta_DadosCliente_xml(StringBuffer buffer) throws Exception{
	try{

		buffer.append("<DadosCliente>");
		// An account of zero is written as the literal text "null"; otherwise it is zero-padded to
		// seven digits, and the branch to four.
		if (idclipp.getContaex() == 0){
			buffer.append("<CtaExtr>null</CtaExtr>");
		}else{
			buffer.append("<CtaExtr>" + Utils_v01.formataNumerico(String.valueOf( idclipp.getContaex() ),7) + "</CtaExtr>" );
		}
		buffer.append("<Razao>" + Utils_v01.formataNumerico(String.valueOf( idclipp.getRazao() ),4) + "</Razao>" );
		buffer.append("<Nome>" + Utils_v01.acertaMarkup(idclipp.getNomecli()) + "</Nome>" );
		buffer.append("<StatusCC>" + idclipp.getStatus_CC() + "</StatusCC>" );
		buffer.append("<StatusCP>" + idclipp.getStatus_PL() + "</StatusCP>" );
		buffer.append("<ModCP>" + idclipp.getId_Modalidade() + "</ModCP>" );
		buffer.append("<DtUltAtu>" + ( (idclipp.getData_Ult_Atu() != null) ? idclipp.getData_Ult_Atu() : "" ) + "</DtUltAtu>" );
		buffer.append("</DadosCliente>");
	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }

    /**
     * Writes one element per balance with its id and code. Description, composition, value and
     * sign follow except for code 977, which carries only id and code.
     */
    private void Monta_Saldos_xml(StringBuffer buffer, Extratopp extrato) throws Exception{
	try{

		buffer.append("<Saldos>");
		for (int i = 0; i < extrato.getSaldos().length; i++){
			buffer.append("<Saldo id=\"" + extrato.getSaldos()[i].getId() + "\">" );
			buffer.append("<Codigo>" + extrato.getSaldos()[i].getCodigo() + "</Codigo>" );
			if (extrato.getSaldos()[i].getCodigo() != 977){  //Nao exibe descricao e valores para o codigo 977
				// An empty abbreviated description falls back to the full one.
				if ((extrato.getSaldos()[i].getDescricao()).equals("")){
					buffer.append("<Descricao>" + Utils_v01.acertaMarkup(extrato.getSaldos()[i].getDescricaoC()) + "</Descricao>" );
				}else{
					buffer.append("<Descricao>" + Utils_v01.acertaMarkup(extrato.getSaldos()[i].getDescricao()) + "</Descricao>" );
				}
	
				// The composition tag is omitted when blank, so single-letter or cleared
				// compositions do not appear.
				if (!extrato.getSaldos()[i].getCompoeSaldo().trim().equals("") ){
					buffer.append("<CompoeSaldo>" + extrato.getSaldos()[i].getCompoeSaldo() + "</CompoeSaldo>" );
				}
				buffer.append("<Valor>" + Utils_v01.formataValorNumerico(extrato.getSaldos()[i].getValor(),"###,##0.00") + "</Valor>" );
				buffer.append("<Sinal>" + extrato.getSaldos()[i].getSinal() + "</Sinal>" );
			}
			buffer.append("</Saldo>" );
		}
		buffer.append("</Saldos>");
	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }

    /**
     * Writes each linked value with its formatted date, escaped description, amount in ###,##0.00
     * format and sign.
     */
    private void Monta_Vinculados_xml(StringBuffer buffer, Extratopp extrato) throws Exception{
	try{

		buffer.append("<Vinculados id=\"Liberacao prevista do valor vinculado\">");
		for (int i = 0; i < extrato.getVinculados().length; i++){
			buffer.append("<Vinculado>");
			buffer.append("<Data>" + extrato.getVinculados()[i].getData() + "</Data>" );
			buffer.append("<Descricao>" + Utils_v01.acertaMarkup(extrato.getVinculados()[i].getDescricao()) + "</Descricao>" );
			buffer.append("<Valor>" + Utils_v01.formataValorNumerico(extrato.getVinculados()[i].getValor(),"###,##0.00") + "</Valor>" );
			buffer.append("<Sinal>" + extrato.getVinculados()[i].getSinal() + "</Sinal>" );
			buffer.append("</Vinculado>");
		}
		buffer.append("</Vinculados>");
	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }

    /**
     * Writes the summary, with the total first, dated by its Data field, and then one element per
     * day.
     */
    private void Monta_Dtbase_Resumido_xml(StringBuffer buffer, Extratopp extrato) throws Exception{
	try{

		buffer.append("<DataBaseResumido>");
		// The total is written whenever the bean holds one, even if no code "0" record arrived, in
		// which case its fields are empty.
		if (extrato.getDatabaseresumido().getDatabasetotal() != null ){
			buffer.append("<DataBase>");
			buffer.append("<Data>" + extrato.getDatabaseresumido().getDatabasetotal().getData() + "</Data>" );
			buffer.append("<Codigo>" + extrato.getDatabaseresumido().getDatabasetotal().getCodigo() + "</Codigo>" );
			buffer.append("<Valor>" + Utils_v01.formataValorNumerico(extrato.getDatabaseresumido().getDatabasetotal().getValor(),"###,##0.00") + "</Valor>" );
			buffer.append("<Sinal>" + extrato.getDatabaseresumido().getDatabasetotal().getSinal() + "</Sinal>" );
			buffer.append("</DataBase>");
		}

		for (int i = 0; i < extrato.getDatabaseresumido().getDatabase().length; i++){
			buffer.append("<DataBase>");
			buffer.append("<Dia>" + extrato.getDatabaseresumido().getDatabase()[i].getDia() + "</Dia>" );
			buffer.append("<Codigo>" + extrato.getDatabaseresumido().getDatabase()[i].getCodigo() + "</Codigo>" );
			buffer.append("<Valor>" + Utils_v01.formataValorNumerico(extrato.getDatabaseresumido().getDatabase()[i].getValor(),"###,##0.00") + "</Valor>" );
			buffer.append("<Sinal>" + extrato.getDatabaseresumido().getDatabase()[i].getSinal() + "</Sinal>" );
			buffer.append("</DataBase>");
		}
		buffer.append("</DataBaseResumido>");
	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }

    /**
     * Writes each date group with its optional header followed by its entries. Entries are
     * rendered by Utils.Monta_Lancto, which also receives the peripheral of the last reply.
     */
    private void Monta_Dtbase_Detalhado_xml(StringBuffer buffer, Extratopp extrato) throws Exception{
	try{

		buffer.append("<DataBaseDetalhado>");
		for (int i = 0; i < extrato.getDatabaseDetalhado().length; i++){
			buffer.append("<DataBaseDetalhes>");
			if (extrato.getDatabaseDetalhado()[i].getDatabase() != null ){
				buffer.append("<DataBase>");
				buffer.append("<Codigo>" + extrato.getDatabaseDetalhado()[i].getDatabase().getCodigo() + "</Codigo>" );
				buffer.append("<Dia>" + extrato.getDatabaseDetalhado()[i].getDatabase().getDia() + "</Dia>" );
				buffer.append("<Valor>" + Utils_v01.formataValorNumerico(extrato.getDatabaseDetalhado()[i].getDatabase().getValor(),"###,##0.00") + "</Valor>" );
				buffer.append("<Sinal>" + extrato.getDatabaseDetalhado()[i].getDatabase().getSinal() + "</Sinal>" );
				buffer.append("</DataBase>");
			}

			// A group whose header came without entries has a null entry array, so it is checked
			// before the loop.
			if ( extrato.getDatabaseDetalhado()[i].getLancamento() != null) {
				for (int j = 0; j < extrato.getDatabaseDetalhado()[i].getLancamento().length; j++){
					Utils.Monta_Lancto( buffer, extrato.getDatabaseDetalhado()[i].getLancamento()[j],regout.getEx__periferico() );
				}
			}
			buffer.append("</DataBaseDetalhes>");
		}
		buffer.append("</DataBaseDetalhado>");
	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }

    /**
     * Miscellaneous entries are rendered one by one by the same Utils.Monta_Lancto call as the
     * grouped ones, under the id "DiversosCPoupanca".
     */
    private void Monta_Lanctos_Diversos_xml(StringBuffer buffer, Extratopp extrato) throws Exception{
	try{

		buffer.append("<Lancamentos id=\"DiversosCPoupanca\">");
		for (int i = 0; i < extrato.getLanctosDiversos().length; i++){
			Utils.Monta_Lancto( buffer, extrato.getLanctosDiversos()[i],regout.getEx__periferico() );
		}
		buffer.append("</Lancamentos>");
	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }

    /**
     * Future entries use the same renderer and element name as the miscellaneous ones and differ
     * only by the id "FuturosCPoupanca".
     */
    private void Monta_Lanctos_Futuros_xml(StringBuffer buffer, Extratopp extrato) throws Exception{
	try{

		buffer.append("<Lancamentos id=\"FuturosCPoupanca\">");
		for (int i = 0; i < extrato.getLanctosFuturos().length; i++){
			Utils.Monta_Lancto( buffer, extrato.getLanctosFuturos()[i],regout.getEx__periferico() );
		}
		buffer.append("</Lancamentos>");
	} catch (Exception e) {
		ControleErros_v01.gravaErro ( oFram,e.getMessage (), "" );
		throw e;
	}		
    }
}
