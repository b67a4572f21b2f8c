// Stand-in for the SPIN key server, which cannot be had here (see the class comment below).
package spinserver;

import com.eldelor.spin.apilib.KeyInfo;
import com.eldelor.spin.apilib.KeyManager;
import com.eldelor.spin.apilib.Policy;
import com.eldelor.spin.apilib.PolicyManager;
import com.eldelor.spin.fpe.OutOfRange;
import com.eldelor.spin.fpe.SpinFPE;
import com.eldelor.spin.fpe.ffx.radix10.SpinFFX10LongMapStrict;
import com.eldelor.spin.fpe.ffx.radix256.SpinFFX256Long;
import com.eldelor.spin.fpe.ffx.radix36uc.SpinFFX36UCLongMapSmall;
import com.eldelor.spin.fpe.ffx.radix62.SpinFFX62Long;
import com.eldelor.spin.fpe.ffx.radix62.SpinFFX62LongHex;
import com.eldelor.spin.packet.SPINPacket;
import com.eldelor.spin.packet.SpinPacketDocument;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

/**
 * STAND-IN for the SPIN key server, which cannot be had. It listens on 127.0.0.1 only and speaks
 * the client's framing: a 4-byte big-endian length, then a SpinPacketDocument (SPD/2.0), many
 * requests one after another on one connection. Each data item is enciphered (opcode E) or
 * deciphered (D) with the project's own FFX classes, under the policy file and key folder that
 * the client's local path reads, the same way as that path (rounds 10, tweak "0192837465"). An
 * item that cannot be done comes back unchanged.
 */
public class SpinKeyServer implements Runnable
{
	private static final byte[]	Tweak	= "0192837465".getBytes();

	private ServerSocket	m_Server;
	private PolicyManager	m_Policies;
	private KeyManager		m_Keys;

	public SpinKeyServer(int port, String policyFile, String keyPath) throws Exception
	{
		m_Policies = new PolicyManager(policyFile);
		m_Keys = new KeyManager(keyPath);
		m_Server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	public int getPort()
	{
		return m_Server.getLocalPort();
	}

	public void close() throws Exception
	{
		m_Server.close();
	}

	public void run()
	{
		while (!m_Server.isClosed())
		{
			try
			{
				final Socket s = m_Server.accept();
				new Thread(() -> serve(s)).start();
			}
			catch (Exception e)
			{
				// closed
			}
		}
	}

	private void serve(Socket s)
	{
		SpinPacketDocument spd = new SpinPacketDocument();

		try (Socket sock = s;
			 DataInputStream in = new DataInputStream(sock.getInputStream());
			 DataOutputStream out = new DataOutputStream(sock.getOutputStream()))
		{
			while (true)
			{
				byte[] b = null;

				try
				{
					b = new byte[in.readInt()];
				}
				catch (EOFException eof)
				{
					return;
				}
				in.readFully(b);

				SPINPacket p = spd.fromSpd(b);
				for (int i = 0; i < p.data.length; i++)
				{
					p.data[i].output = transform(p.opCode == SPINPacket.OpCode_Enc, p.policyId, p.data[i].input);
				}

				b = spd.toSpd(p);
				out.writeInt(b.length);
				out.write(b);
				out.flush();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	String transform(boolean isEnc, String policyId, String input)
	{
		try
		{
			Policy policy = m_Policies.getPolicy(policyId);
			if (policy == null) return input;

			ArrayList pos = OutOfRange.findOutOfRange(input, 2, isEnc);
			String c = OutOfRange.canonicalize(input, pos);
			if (!policy.validateFormat(c)) return input;
			if (policy.getPinFormat() != 11 && !policy.validateLegnth(c)) return input;

			KeyInfo ki = m_Keys.get(policyId);
			if (ki == null) return input;

			ArrayList split = policy.splitInput(c);
			String part = (String)split.get(1);
			int format = policy.getPinFormat();

			// the client's rule: cipher text of formats other than 10-12 has no digits
			if (!isEnc && (format < 10 || format > 12) && part.matches(".*[0-9].*")) return input;

			SpinFPE ffx = null;
			switch (format)
			{
				case 8:  ffx = new SpinFFX10LongMapStrict(10, ki.getKey(), Tweak, 0); break;
				case 9:  ffx = new SpinFFX10LongMapStrict(10, ki.getKey(), Tweak, 1); break;
				case 10: ffx = new SpinFFX62Long(10, ki.getKey(), Tweak); break;
				case 11: ffx = new SpinFFX62LongHex(10, ki.getKey(), Tweak); break;
				case 12: ffx = new SpinFFX256Long(10, ki.getKey(), Tweak); break;
				case 13: ffx = new SpinFFX36UCLongMapSmall(10, ki.getKey(), Tweak); break;
			}

			String out = part;
			if (ffx != null)
			{
				try
				{
					out = isEnc ? ffx.encrypt(part) : ffx.decrypt(part);
				}
				catch (Exception fe)
				{
					out = part;
				}
			}

			return OutOfRange.reassemble(split.get(0) + out, pos);
		}
		catch (Exception e)
		{
			return input;
		}
	}

	/**
	 * args: [port (4905)] [policy file] [key folder]; the defaults are the examples shipped with
	 * the client library.
	 */
	public static void main(String[] args) throws Exception
	{
		String dir = "src/main/resources/com/eldelor/spin/apilib/example/";
		SpinKeyServer server = new SpinKeyServer(args.length > 0 ? Integer.parseInt(args[0]) : 4905,
				args.length > 1 ? args[1] : dir + "policy.properties",
				args.length > 2 ? args[2] : dir + "keys");

		System.out.println("SPIN key server stand-in on 127.0.0.1:" + server.getPort());
		server.run();
	}
}
