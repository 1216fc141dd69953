/*
 * Return reply: the count of seals made available again, alongside the inherited message.
 */
package virtus.sigscliente.response;

public class RedisponibilizarSeloResponse extends SIGSResponse {

    private Integer quantidade;

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

}
