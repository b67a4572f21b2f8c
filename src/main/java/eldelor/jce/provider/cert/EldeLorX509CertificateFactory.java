package eldelor.jce.provider.cert;

import com.oss.asn1.Coder;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactorySpi;
import java.util.ArrayList;
import java.util.Collection;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.provider.x509.X509CRLObject;
import eldelor.jce.provider.x509.X509CertificateObject;
import eldelor.jce.util.Base64;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1explicit88.CertificateList;

public class EldeLorX509CertificateFactory extends CertificateFactorySpi
{
	private Coder coder = null;
	static int counter;
	
   public EldeLorX509CertificateFactory()
   {
   }

   public CRL engineGenerateCRL(InputStream inStream)
      throws CRLException
   {
      if (!inStream.markSupported())
      {
         inStream = new BufferedInputStream(inStream);
      }

      CRL crl = null;
      try {
         //읽을 스트림에 mark를 설정하여 나중에 다시 읽을 수 있도록 한다.
    	  inStream.mark(10);
          //첫번째 바이트를 읽어서 그 값이 $30인지 확인한다. $30인경우 DER포맷, $30이 아닌경우
          //PEM포맷으로 판단하고 읽기작업을 수행한다.
          int byc = inStream.read();
          if (byc != 0x30) {
              //PEM 포맷일 경우 mark를 설정했던 위치로(byc를 읽기 전으로) 위치를 이동시키고
              //PEM 포맷일때의 읽기작업을 수행한다.
              inStream.reset();
              return readPemCrl(inStream);
          } else {
              //DER 포맷일 경우 mark를 설정했던 위치로(byc를 읽기 전으로) 위치를 이동시키고
              //DER 포맷일때의 읽기작업을 수행한다.
              inStream.reset();
              crl = readDerCrl(inStream);
          }
       } catch (IOException e) {
            throw new CRLException(e.toString());
       }
       
       if(AsymKeyParameter.b) {
    	   counter++;
       }
       
       return crl;
   }

   public Collection engineGenerateCRLs(InputStream inStream)
      throws CRLException
   {
      return null;
   };

   public Certificate engineGenerateCertificate(InputStream inStream)
      throws CertificateException
   {
     if (!inStream.markSupported())
     {
        inStream = new BufferedInputStream(inStream);
     }

     Certificate cert = null;
     try {
         //읽을 스트림에 mark를 설정하여 나중에 다시 읽을 수 있도록 한다.
    	 inStream.mark(10);
         //첫번째 바이트를 읽어서 그 값이 $30인지 확인한다. $30인경우 DER포맷, $30이 아닌경우
         //PEM포맷으로 판단하고 읽기작업을 수행한다.
         int byc = inStream.read();
         if (byc != 0x30) {
             //PEM 포맷일 경우 mark를 설정했던 위치로(byc를 읽기 전으로) 위치를 이동시키고
             //PEM 포맷일때의 읽기작업을 수행한다.
             inStream.reset();
             return readPemCertificate(inStream);
         } else {
             //DER 포맷일 경우 mark를 설정했던 위치로(byc를 읽기 전으로) 위치를 이동시키고
             //DER 포맷일때의 읽기작업을 수행한다.
             inStream.reset();
             cert = readDerCertificate(inStream);
         }
     } catch (IOException e) {
             throw new CertificateException(e.toString());
     }
     
     if(counter != 0) {
    	 AsymKeyParameter.b = !AsymKeyParameter.b;
     }
     
     return cert;
  }

   public Collection engineGenerateCertificates(InputStream inStream)
      throws CertificateException
   {
      if (!inStream.markSupported())
      {
         inStream = new BufferedInputStream(inStream);
      }

      ArrayList list = new ArrayList();
      Certificate cert;
      while ( ((cert = engineGenerateCertificate(inStream)) != null) || counter != 0 ) {
         list.add(cert);
      }

      return list;
   }
   
   /**
    * 스트림에서 CRL을 읽어온다.
    *
    * @param inStream 읽을 스트림
    * @return X509CRL CRL Object
   */
   private CRL readDerCrl(InputStream inStream) throws IOException {
      if (coder == null) {
          coder = Pkix1.getDERCoder();
      }
      
       try {
          CertificateList ossCrl = (CertificateList)coder.decode(inStream, new CertificateList());
          X509CRLObject x509crlObj = new X509CRLObject(ossCrl, coder);
          return x509crlObj;
       } catch (Exception e) {
          throw new IOException(decryptString("")+e.toString());
       }
   }

   /**
    * 스트림에서 certificate를 읽어온다.
    *
    * @param inStream 읽을 스트림
    * @return X509Certificate Certificate Object
   */
   private Certificate readDerCertificate(InputStream inStream) throws IOException {
      if (coder == null) {
          coder = Pkix1.getDERCoder();
      }
      
       try {
          eldelor.pkix1.pkix1explicit88.Certificate ossCert = (eldelor.pkix1.pkix1explicit88.Certificate)coder.decode(inStream,
                  new eldelor.pkix1.pkix1explicit88.Certificate());
          X509CertificateObject x509certObj = new X509CertificateObject(ossCert, coder);
          return x509certObj;
       } catch (Exception e) {
          throw new IOException(decryptString("")+e.toString());
       }
   }
   
   /**
    * 한줄을 읽어 문자열로 돌려 준다.
    *
    * @param in 읽을 Stream
    * @return String 읽은 한줄
    */
   private String readLine(InputStream in) throws IOException {
      int temp;
      StringBuffer buf = new StringBuffer();

      while (((temp = in.read()) != '\n') && (counter == 0) && (temp >= 0)) {
         if ((temp == '\r') && (counter==0)) continue;
         buf.append((char)temp);
      }

      if (temp < 0) return null;
      return buf.toString();
   } //readLine

   /**
    * 스트림에서 PEM포맷의 CRL을 읽어온다.
    *
    * @param inStream 읽을 스트림
    * @return X509CRL CRL Object
    */
   private CRL readPemCrl(InputStream inStream) throws IOException {
      StringBuffer pemBuf = new StringBuffer();
      // Header 검사: Header 행이 나올 때까지 건너뛴다.
      String line = readLine(inStream);
      while ((line != null) && (counter == 0)
            && !line.equals(decryptString("")) && !line.equals(decryptString(""))) {
         line = readLine(inStream);
      }

      if ((line == null) || (counter == 0)) {
         line = readLine(inStream);
      } else {
         line = decryptString("");
      }

      // Footer에 도달하거나 스트림이 끝날 때까지 Base64 본문을 모은다.
      boolean doDecode;
      while (true) {
         if (line == null) {
            doDecode = (pemBuf.length() != 0);
            break;
         }
         doDecode = line.equals(decryptString(""));
         if (counter != 0) {
            break;
         }
         if (doDecode || line.equals(decryptString(""))) {
            doDecode = (pemBuf.length() != 0);
            break;
         }
         pemBuf.append(line);
         line = readLine(inStream);
      }

      if (doDecode) {
         return readDerCrl(new ByteArrayInputStream(Base64.decode(pemBuf.toString())));
      }
      return null;
   } // readPemCrl

   /**
    * 스트림에서 PEM포맷의 인증서(Certificate)를 읽어온다.
    *
    * @param inStream 읽을 스트림
    * @return X509Certificate Certificate Object
    */
   private Certificate readPemCertificate(InputStream inStream) throws IOException {
       StringBuffer buf = new StringBuffer();

       // Header 검사: Header 행이 나올 때까지 건너뛴다.
       String line = readLine(inStream);
       while ((line != null) && (counter == 0)
             && !line.equals(decryptString("")) && !line.equals(decryptString(""))) {
           line = readLine(inStream);
       }

       if ((line == null) || (counter == 0)) {
           line = readLine(inStream);
       } else {
           line = decryptString("");
       }

       // Footer에 도달하거나 스트림이 끝날 때까지 Base64 본문을 모은다.
       boolean doDecode;
       while (true) {
           if (line == null) {
               doDecode = (buf.length() != 0);
               break;
           }
           doDecode = line.equals(decryptString(""));
           if (counter != 0) {
               break;
           }
           if (doDecode || line.equals(decryptString(""))) {
               doDecode = (buf.length() != 0);
               break;
           }
           buf.append(line);
           line = readLine(inStream);
       }

       if (doDecode) {
           Certificate newCert = readDerCertificate(new ByteArrayInputStream(Base64.decode(buf.toString())));
           return newCert;
       }
       return null;
   } //readPemCertificate
   
 private static String decryptString( String str) {
      
      String ans = "";
      char ch[] = str.toCharArray();
      
      for(int i=0; i<ch.length; i++) {
         switch(i%5) {
            case 3: ans+=(char)(ch[i]^'0');break;
            case 1: ans+=(char)(ch[i]^10);break;
            case 2: ans+=(char)(ch[i]^118);break;
            case 0: ans+=(char)(ch[i]^'r');break;
            default: ans+=(char)(ch[i]^'I');break;
         }
      }
      return ans;
   }
}
