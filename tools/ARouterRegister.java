/*
 * Rewrites the compiled LogisticsCenter class file in place with ASM. It gathers the Root,
 * Providers and Interceptors table classes from the routes directory and sorts them. It then
 * inserts one static register call per table before each return in loadRouterMap, leaving the
 * other methods as they are.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Build step that does what ARouter's route-register plugin does in a device build: it writes a
 * register(...) call for each route table of the app into LogisticsCenter.loadRouterMap(), so that
 * ARouter.init finds the tables without scanning dex files (which this host has none of).
 * Usage: ARouterRegister <classes dir>
 */
public class ARouterRegister {

    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    public static void main(String[] args) throws Exception {
        Path classes = Paths.get(args[0]);
        Path center = classes.resolve(CENTER + ".class");
        byte[] original = Files.readAllBytes(center);
        // Decoding as ISO-8859-1 maps each byte to one char, so constant-pool text is searchable;
        // an injected Root table name contains this prefix.
        if (new String(original, StandardCharsets.ISO_8859_1).contains("ARouter$$Root$$")) {
            return; // registered by an earlier build
        }
        List<String> tables = new ArrayList<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(classes.resolve(ROUTES), "ARouter$$*.class")) {
            for (Path file : files) {
                // Strips the extension, e.g. "ARouter$$Root$$app.class" becomes
                // "ARouter$$Root$$app".
                String name = file.getFileName().toString().replace(".class", "");
                if (name.startsWith("ARouter$$Root$$") || name.startsWith("ARouter$$Providers$$")
                        || name.startsWith("ARouter$$Interceptors$$")) {
                    // Builds the dotted name passed to register, e.g.
                    // "com.alibaba.android.arouter.routes.ARouter$$Root$$app".
                    tables.add(ROUTES.replace('/', '.') + "." + name);
                }
            }
        }
        // Directory stream order is unspecified, so sorting keeps the injected call order and
        // output bytes stable between builds.
        Collections.sort(tables);
        ClassReader reader = new ClassReader(original);
        // Flags 0 means ASM recomputes neither frames nor max stack, which is why visitMaxs is
        // adjusted below.
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                MethodVisitor visitor = super.visitMethod(access, name, descriptor, signature, exceptions);
                if (!name.equals("loadRouterMap")) {
                    return visitor;
                }
                return new MethodVisitor(Opcodes.ASM9, visitor) {
                    @Override
                    public void visitInsn(int opcode) {
                        // Every plain RETURN gets the calls, so each exit path of the void
                        // loadRouterMap registers all tables.
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        // Each ldc pushes one string that register pops at once, so the injected
                        // code needs a stack depth of at most one.
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        Files.write(center, writer.toByteArray());
        System.out.println("ARouter routes registered: " + tables);
    }
}
