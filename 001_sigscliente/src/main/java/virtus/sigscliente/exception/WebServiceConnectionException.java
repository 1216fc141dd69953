/*
 * Checked exception that always carries one fixed message about failing to connect.
 */
package virtus.sigscliente.exception;

public class WebServiceConnectionException extends Exception {
    public WebServiceConnectionException(){
    	super("Erro ao estabelecer conexão com o WebService. Verifique os parâmetros e tente novamente!");
    }
}
