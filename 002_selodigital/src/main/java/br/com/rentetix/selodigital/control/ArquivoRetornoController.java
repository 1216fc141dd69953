/*
 * Turns a service response into return-file text and writes that text to disk. Formatting is
 * delegated by runtime response type to the controller that issued the request.
 */
package br.com.rentetix.selodigital.control;

import br.com.rentetix.selodigital.model.ArquivoRetorno;
import br.com.rentetix.selodigital.utils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import virtus.sigscliente.response.EstoqueSeloResponse;
import virtus.sigscliente.response.ImportarSeloResponse;
import virtus.sigscliente.response.ObterSeloResponse;
import virtus.sigscliente.response.RedisponibilizarSeloResponse;
import virtus.sigscliente.response.SIGSResponse;

public class ArquivoRetornoController {

	/**
	 * Checks the four response types in turn; any other type yields null, which the caller still
	 * writes.
	 */
	public static String sigsResponseToString(SIGSResponse response) {
		
		if (response instanceof EstoqueSeloResponse) {
			EstoqueSeloController controller = new EstoqueSeloController();
			return controller.gerarArquivoRetorno(response);
		}
		else if (response instanceof ImportarSeloResponse) {
			ImportarSeloController controller = new ImportarSeloController();
			return controller.gerarArquivoRetorno(response);
		}
		else if (response instanceof ObterSeloResponse) {
			ObterSeloController controller = new ObterSeloController();
			return controller.gerarArquivoRetorno(response);
		}
		else if (response instanceof RedisponibilizarSeloResponse) {
			RedisponibilizarSeloController controller = new RedisponibilizarSeloController();
			return controller.gerarArquivoRetorno(response);
		}
		
		return null;
	}
	
	
	public static void gravarArquivoDeRetorno(final String nomeArquivo, String conteudo) throws IOException {

		ArquivoRetorno retorno = new ArquivoRetorno();

		retorno.setArquivo(new File(nomeArquivo));
		// Pads the content to 96 columns and terminates it with a newline before storing it as
		// characters.
		conteudo = Utils.preencherComEspacos(conteudo, 96) + "\n";
		retorno.setMensagem(conteudo.toCharArray());

		try {

			// FileWriter replaces any existing file and uses the platform default charset.
			FileWriter f = new FileWriter(retorno.getArquivo());

			PrintWriter saida = new PrintWriter(f);

			saida.print(retorno.getMensagem());

			// Closing the PrintWriter also closes the FileWriter, so the later close has no
			// further effect.
			saida.close();

			f.close();

		} catch (Exception e) {
			// A return file that could not be written fails the run.
			throw e;
		}

	}

}
