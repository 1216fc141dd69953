package virtus.sigscliente.to;

public class ImportarSeloPETO {

    private Integer sistema;
    /**
     * Only the name. The content travels in arquivo.
     */
    private String nomeArquivo;
    /**
     * The contents of the seal file; Gson sends them as an array of numbers.
     */
    private byte[] arquivo;

    public ImportarSeloPETO(Integer sistema, String nomeArquivo, byte[] arquivo) {
        this.sistema = sistema;
        this.nomeArquivo = nomeArquivo;
        this.arquivo = arquivo;
    }

    public ImportarSeloPETO() {
    }

    /**
     * Returns the stored array itself, so writing to it changes this request.
     */
    public byte[] getArquivo() {
        return arquivo;
    }

}
