"""Debian's aapt2 (Android 10) rejects <macro>: replace each @macro/name use by the macro's value, drop the macros."""
import os, re, sys

res = sys.argv[1]
macros, files = {}, []
for root, _, names in os.walk(res):
    for n in names:
        if n.endswith('.xml'):
            p = os.path.join(root, n)
            files.append(p)
            text = open(p, encoding='utf-8').read()
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
                macros[m.group(1)] = m.group(2).strip()
if macros:
    def value(name, seen=()):
        v = macros[name]
        m = re.fullmatch(r'@macro/(\S+)', v)
        return value(m.group(1), seen + (name,)) if m and m.group(1) not in seen else v
    for p in files:
        text = open(p, encoding='utf-8').read()
        new = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: value(m.group(1)), new)
        if new != text:
            open(p, 'w', encoding='utf-8').write(new)
