package virtus.sigscliente.to;

import java.util.ArrayList;
import java.util.List;

import virtus.sigscliente.model.Selinho;

/**
 * The seals of one type handed out by an obtain call, with the stock left of that type.
 */
public class SelosTO {

    private Integer tipo;
    /**
     * Starts empty, so getSelos() never gives null and callers add to the list directly.
     */
    private List<Selinho> selos = new ArrayList<>();
    /**
     * The stock left of the type after this call. The record 8001000000000010 shows stock 0 and
     * minimum 10 for type 1.
     */
    private Integer estoque;
    private Integer quantidadeMinima;

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public List<Selinho> getSelos() {
        return selos;
    }

    public Integer getEstoque() {
        return estoque;
    }

    public void setEstoque(Integer estoque) {
        this.estoque = estoque;
    }

    public Integer getQuantidadeMinima() {
        return quantidadeMinima;
    }

    public void setQuantidadeMinima(Integer quantidadeMinima) {
        this.quantidadeMinima = quantidadeMinima;
    }

}
