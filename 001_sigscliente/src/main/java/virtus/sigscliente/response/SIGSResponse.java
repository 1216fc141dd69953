package virtus.sigscliente.response;

import virtus.sigscliente.exception.Mensagem;

/**
 * Base of every reply. A new reply reports success until the service says otherwise.
 */
public class SIGSResponse {

    /**
     * Initialized here, so getMensagem() is never null unless setMensagem(null) is called.
     */
    private Mensagem mensagem = new Mensagem();

    public Mensagem getMensagem() {
        return mensagem;
    }

    public void setMensagem(Mensagem mensagem) {
        this.mensagem = mensagem;
    }

}
