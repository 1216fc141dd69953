package virtus.sigscliente.model;

/**
 * One seal: its code, of 12 or 16 characters, and its lot.
 */
public class Selinho {

    /**
     * Stored as received. In the obtain return file only 16-character codes are reordered.
     */
    private String codigo;
    private Integer lote;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Integer getLote() {
        return lote;
    }

    public void setLote(Integer lote) {
        this.lote = lote;
    }

}
