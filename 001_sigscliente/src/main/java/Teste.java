/*
 * Small manual run of the stock service client. main builds an EstoqueSeloTO from 1 and the type
 * list [1, 2], turns it into JSON with Gson, and sends it through Servicos.obterEstoque. The
 * response is discarded, and errors are only printed. loadBinaryFile is not called from main.
 */
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import virtus.sigscliente.controller.Servicos;
import virtus.sigscliente.exception.WebServiceConnectionException;
import virtus.sigscliente.to.EstoqueSeloTO;

public class Teste {

    public static void main(String args[]) {
        
        List<Integer> tiposObterEstoque = new ArrayList<>();
        tiposObterEstoque.add(1);
        tiposObterEstoque.add(2);

        // The list [1, 2] becomes part of the request object, so the JSON body carries both
        // values.
        EstoqueSeloTO estoqueSeloTO = new EstoqueSeloTO(1, tiposObterEstoque);
        String estoqueSeloJson = new Gson().toJson(estoqueSeloTO);

        try {
            // The arguments ask for HTTPS to localhost on port "80" with method code 0.
            Servicos.obterEstoque(true,
                                  "localhost",
                                  "80",
                                  "sigs/servico/estoque-selo", 
                                  0,
                                  estoqueSeloJson);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (WebServiceConnectionException e) {
            e.printStackTrace();
        }
        
         System.out.println(" ");

    }

   

    public static byte[] loadBinaryFile(String name) {
        try {
            DataInputStream dis = new DataInputStream(new FileInputStream(name));
            // The buffer is sized from available() before reading. Any IOException prints its
            // trace and returns null instead of an array.
            byte[] theBytes = new byte[dis.available()];
            dis.read(theBytes, 0, dis.available());
            dis.close();
            return theBytes;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
