package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the backend stub, the stand-in for the company server: the sync calls, with units,
 * products and customers from backend.json, handed out in pages of `limit` after the `last_id` the
 * app sends, ordered by id. Product pictures are served under images/ as a plain placeholder
 * picture.
 */
class SyncCalls {

    static final String IMAGES = "images/";

    static void register(BackendServer backend) throws IOException {
        JSONObject data = backend.data;
        backend.register("product_sync_start", form -> new JSONObject()
                .put("count", data.getJSONArray("products").length())
                .put("limit", data.getInt("limit"))
                .put("link", backend.baseUrl() + IMAGES)
                .put("units", data.getJSONArray("units"))
                .put("products", page(data, "products", "product_id", 0))
                .toString());
        backend.register("product_sync_part", form -> page(data, "products", "product_id", lastId(form)).toString());
        backend.register("customer_sync_start", form -> new JSONObject()
                .put("count", data.getJSONArray("customers").length())
                .put("limit", data.getInt("limit"))
                .put("customers", page(data, "customers", "cust_id", 0))
                .toString());
        backend.register("customer_sync_part", form -> page(data, "customers", "cust_id", lastId(form)).toString());

        byte[] picture = placeholderPicture();
        backend.server.createContext(BackendServer.API_PATH + IMAGES, exchange -> {
            String name = exchange.getRequestURI().getPath().substring((BackendServer.API_PATH + IMAGES).length());
            boolean known = false;
            JSONArray products = data.optJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                known |= name.equals(products.optJSONObject(i).optString("image"));
            }
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(known ? 200 : 404, known ? picture.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (known) {
                    out.write(picture);
                }
            }
        });
    }

    static int lastId(Map<String, String> form) {
        return Integer.parseInt(form.get("last_id"));
    }

    /** The entries of `list` whose `idKey` is above lastId, lowest first, at most `limit`. */
    static JSONArray page(JSONObject data, String list, String idKey, int lastId) throws JSONException {
        JSONArray all = data.getJSONArray(list);
        List<JSONObject> after = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject entry = all.getJSONObject(i);
            if (entry.getInt(idKey) > lastId) {
                after.add(entry);
            }
        }
        after.sort(Comparator.comparingInt(entry -> entry.optInt(idKey)));
        JSONArray page = new JSONArray();
        for (int i = 0; i < after.size() && i < data.getInt("limit"); i++) {
            page.put(after.get(i));
        }
        return page;
    }

    /** A small solid PNG standing in for every product picture. */
    static byte[] placeholderPicture() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, new Color(0x90, 0xCA, 0xF9).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
