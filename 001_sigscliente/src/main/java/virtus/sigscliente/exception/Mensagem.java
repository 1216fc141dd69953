/*
 * Holds a status code and message pair. The public constants define code "00" for success and "01"
 * to "03" for the failure texts. A new instance starts as the success pair until the setters
 * replace it. In some texts, {0} marks where a value is to be put.
 */
package virtus.sigscliente.exception;

public class Mensagem {

    public static final String COD_SUCESSO = "00";
    public static final String MSG_SUCESSO = "SUCESSO";

    public static final String COD_ESTOQUE_INSUFICIENTE = "01";
    public static final String MSG_ESTOQUE_INSUFICIENTE = "ESTOQUE DO SELO TIPO {0} INSUFICIENTE";

    public static final String COD_ESTOQUE_VAZIO = "02";
    public static final String MSG_ESTOQUE_VAZIO = "NAO EXISTEM SELOS DO TIPO {0} DISPONIVEIS";

    public static final String COD_REDISPONIBILIZAR_FALHA = "03";
    public static final String MSG_REDISPONIBILIZAR_FALHA = "FALHA AO REDISPONIBILIZAR OS SELOS";
    
    /**
     * Both setters are independent, so a caller must set code and message together to keep them
     * matching.
     */
    private String cod = COD_SUCESSO;
    private String msg = MSG_SUCESSO;
    
    public String getCod() {
		return cod;
	}
	public void setCod(String cod) {
		this.cod = cod;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
