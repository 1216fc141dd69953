/*
 * Uploads a seal file. It reads the file named in the arguments into memory, sends it with its
 * name and the system code as JSON to the import endpoint, and reports the imported quantity in
 * the return file.
 */
package br.com.rentetix.selodigital.control;

import br.com.rentetix.selodigital.config.Conexao;
import br.com.rentetix.selodigital.config.Configuracao;
import br.com.rentetix.selodigital.exception.ArgumentosInvalidosException;
import br.com.rentetix.selodigital.exception.ConfiguracaoException;
import br.com.rentetix.selodigital.exception.ParametroNaoEncontradoException;
import br.com.rentetix.selodigital.utils.ServicosUtils;
import br.com.rentetix.selodigital.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

import virtus.sigscliente.controller.Servicos;
import virtus.sigscliente.exception.WebServiceConnectionException;
import virtus.sigscliente.response.ImportarSeloResponse;
import virtus.sigscliente.response.SIGSResponse;
import virtus.sigscliente.to.ImportarSeloPETO;

public class ImportarSeloController implements ControllerI {

	@Override
	public SIGSResponse processar(Object to) throws ParametroNaoEncontradoException, ConfiguracaoException, JsonSyntaxException, WebServiceConnectionException {
		Conexao conexao = Configuracao.getConexao();
		
		ImportarSeloPETO importarSelosPETO = (ImportarSeloPETO) to;
		// Gson serialises the whole request, including the file bytes, into the JSON body.
		String solicitacaoTO = new Gson().toJson(importarSelosPETO);
		
		ImportarSeloResponse response = Servicos.importarSelos(conexao.getHttpsAtivado(), conexao.getEnderecoIp(), conexao.getPorta(), ServicosUtils.URL_IMPORTAR_SELO, conexao.getMetodoHttp(), solicitacaoTO);
		
		return response;
	}

	@Override
	public String gerarArquivoRetorno(SIGSResponse sigsResponse) {
		ImportarSeloResponse response = (ImportarSeloResponse) sigsResponse;
		
		String mensagem = new StringBuilder(String.valueOf(response.getMensagem().getCod())).append(response.getMensagem().getMsg()).toString();
		mensagem = Utils.preencherComEspacos(mensagem, 96) + "\n";
		
		StringBuffer retorno = new StringBuffer(mensagem);

		// Example: a quantity of 15 gives "QTDE:0000015"; leftPad never truncates, so larger
		// counts simply widen the field.
		String linha = new StringBuilder("QTDE:").append(StringUtils.leftPad(String.valueOf(response.getQuantidade()), 7, "0")).toString();
		linha = Utils.preencherComEspacos(linha, 96);
		linha += "\n";
		retorno.append(linha);
		
		return retorno.toString();
	}

	@Override
	public Object createTO(String[] args) throws ArgumentosInvalidosException {
		try {
			Integer codigoSistema = Integer.valueOf(args[0]);
			String pathArquivo = args[3];
			// The name sent to the service is derived from the same path by Utils.getFileToPath.
			String nomeArquivo = Utils.getFileToPath(args[3]);
			// The whole file is held in memory before the request is built.
			byte[] messageSelos = carregarArquivo(pathArquivo);

			ImportarSeloPETO retorno = new ImportarSeloPETO(codigoSistema, nomeArquivo, messageSelos);
			
			return retorno;
		} catch (IOException | NumberFormatException e) {
			// An unreadable or missing file is reported as invalid arguments, the same as a
			// non-numeric system code.
			throw new ArgumentosInvalidosException();
		}
		
	}
	
	/**
	 * The buffer size comes from available(), and readFully fills it. The stream is not closed if
	 * the read throws.
	 */
	public static byte[] carregarArquivo(final String nomeArquivo) throws IOException {
		DataInputStream dis = new DataInputStream(new FileInputStream(nomeArquivo));
		byte[] theBytes = new byte[dis.available()];
		// readFully throws EOFException if the stream ends before the buffer is full, for example
		// when the file shrinks between the size check and the read.
		dis.readFully(theBytes);
		dis.close();
		return theBytes;
	}

}
