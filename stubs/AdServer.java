// A plain stand-in for the ad service, not the service itself: it holds no ad logic. It prints each
// body posted to /dp/getAds and answers with the bytes of the reply file, read anew each time.
// Run: java stubs/AdServer.java <port> <reply-file>

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdServer {
	public static void main(String[] args) throws Exception {
		Path replyFile=Path.of(args[1]);
		HttpServer server=HttpServer.create(new InetSocketAddress("localhost",Integer.parseInt(args[0])),0);
		server.createContext("/dp/getAds",exchange->{
			System.out.println(new String(exchange.getRequestBody().readAllBytes(),StandardCharsets.UTF_8));
			byte[] reply=Files.readAllBytes(replyFile);
			exchange.sendResponseHeaders(200,reply.length==0?-1:reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		System.out.println("Ad service stand-in on http://localhost:"+args[0]+"/dp/getAds, replying with "+replyFile);
	}
}
